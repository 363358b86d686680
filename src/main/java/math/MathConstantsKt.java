/*
 * Provides two static methods that take no arguments and do nothing.
 */
package math;

public class MathConstantsKt {
    public static void getPI$annotations(){
    }

    public static void getE$annotations(){
    }
}
