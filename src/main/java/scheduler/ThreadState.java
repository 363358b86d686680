/*
 * Five worker thread states; StateSwitchMap derives its switch case numbers from their ordinals.
 */
package scheduler;

public enum ThreadState
{
  CPU_ACQUIRED, BLOCKING, PARKING, DORMANT, TERMINATED
  ;
}
