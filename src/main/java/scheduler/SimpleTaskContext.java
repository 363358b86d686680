/*
 * A TaskContext whose mode is fixed at construction and whose afterTask does nothing, so
 * RunnableTask's finally hook has no effect with it.
 */
package scheduler;

final public class SimpleTaskContext implements TaskContext
{
    final public int mode;
    
    public SimpleTaskContext(int mode)
    {
    	this.mode = mode;
    }
    
    @Override
    public void afterTask() { }
    
    @Override
    public int getTaskMode() { return mode; }
}
