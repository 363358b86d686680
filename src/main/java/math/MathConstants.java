/*
 * Holds double constants computed at class load: ln 2, the machine epsilon ulp(1.0) = 2^-52, and
 * bounds chained from it by square roots (2^-26, then 2^-13) and their reciprocals. Declaration
 * order matters because each bound reads an earlier field.
 */
package math;

public final class MathConstants {
    public static final MathConstants INSTANCE = new MathConstants();
    /**
     * log(2)
     */
    public static final double LN2 = Math.log(2.0);
    /**
     * ulp(1.0)
     */
    public static final double epsilon = Math.ulp(1.0);
    /**
     * epsilon^(1/2)
     */
    public static final double taylor_2_bound = Math.sqrt(MathConstants.epsilon);
    /**
     * taylor_2_bound^(1/2)
     */
    public static final double taylor_n_bound = Math.sqrt(MathConstants.taylor_2_bound);
    /**
     * 1 / taylor_2_bound
     */
    public static final double upper_taylor_2_bound = 1 / MathConstants.taylor_2_bound;
    /**
     * 1 / taylor_n_bound
     */
    public static final double upper_taylor_n_bound = 1 / MathConstants.taylor_n_bound;
}
