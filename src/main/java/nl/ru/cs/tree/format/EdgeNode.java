package nl.ru.cs.tree.format;

/**
 * A node's data split in two: the part for the edge into the node, and the part for the node.
 */
public interface EdgeNode<E, N> {

	E getEdge();

	N getNode();
}
