/*
 * Holds the two parts of a node's data: one for the edge into the node and one for the node
 * itself. Both are fixed at construction.
 */
package nl.ru.cs.tree.format;

public class EdgeNodeImpl<E, N> implements EdgeNode<E, N> {

	private E edge;
	private N node;

	//---CONSTRUCTORS-------------------------------------------------

	public EdgeNodeImpl(E edge, N node) {
		this.edge = edge;
		this.node = node;
	}

	//---INSTANCE METHODS--------------------------------------------

	public E getEdge() {
		return edge;
	}

	public N getNode() {
		return node;
	}
}
