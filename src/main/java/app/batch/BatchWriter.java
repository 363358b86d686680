/*
 * Declares one operation that writes a tagged, counted deque of data items and returns an int.
 */
package app.batch;

import java.util.Deque;

import model.DataItem;

public interface BatchWriter {

    int writeBatch(String tag, int count, Deque<DataItem> batch);
}
