package model;

import java.util.Map;

import token.Token;

/**
 * Extension of basic data item with more operations
 */
public interface ExtendedDataItem extends DataItem {
    @Override
    public String getTitle();
    public void assign(DataItem item);
    @Override
    public Object parseFields(Map fields);
    @Override
    public Token getResult();
    public void attach(DataItem item);
    public void merge(DataItem item);
}
