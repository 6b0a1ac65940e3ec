package nl.ru.cs.tree.iterator;

import java.util.Iterator;

/**
 * An iterator that can hand out a fresh one of its kind, from the same start node.
 */
public interface TreeIterator<E> extends Iterator<E> {

	TreeIterator<E> newInstance();
}
