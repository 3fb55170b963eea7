/*
 * Stand-in for Play Core's internal provider interface (minified names in the published library,
 * which no registry here serves): zza() hands out the provided object.
 */
package dd;

public interface a0_2 {
    Object zza();
}
