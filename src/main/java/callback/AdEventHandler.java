/*
 * Names a Callback subtype that declares no members of its own.
 */
package callback;

public interface AdEventHandler  extends Callback{


}
