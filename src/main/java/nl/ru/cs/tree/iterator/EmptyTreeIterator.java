/*
 * An iterator over nothing. hasNext is always false, next always throws, and newInstance returns
 * another empty iterator.
 */
package nl.ru.cs.tree.iterator;

import java.util.NoSuchElementException;

public class EmptyTreeIterator<E> implements TreeIterator<E> {

	//---INSTANCE METHODS--------------------------------------------

	public TreeIterator<E> newInstance() {
		return new EmptyTreeIterator<E>();
	}

	public boolean hasNext() {
		return false;
	}

	public E next() {
		throw new NoSuchElementException();
	}
}
