/*
 * Names a Listener subtype that declares no members of its own.
 */
package callback;

public interface TouchListener extends Listener{
}
