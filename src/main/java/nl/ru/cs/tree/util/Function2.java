/*
 * Two-argument function type mapping A and B to R, usable as a lambda target.
 */
package nl.ru.cs.tree.util;

@FunctionalInterface
public interface Function2<A, B, R> {
    R apply (A first, B second);
}
