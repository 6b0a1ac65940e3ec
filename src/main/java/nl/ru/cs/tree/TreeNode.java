package nl.ru.cs.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node holding data, its parent (null at the root) and its children in the order added.
 * Equality is identity, so nodes can key a HashMap.
 */
public class TreeNode<T> {

	private T data;
	private TreeNode<T> parent;
	private List<TreeNode<T>> children = new ArrayList<TreeNode<T>>();

	//---CONSTRUCTORS-------------------------------------------------

	public TreeNode(T data) {
		this.data = data;
	}

	//---INSTANCE METHODS--------------------------------------------

	public T getData() {
		return data;
	}

	public TreeNode<T> getParent() {
		return parent;
	}

	public List<TreeNode<T>> getChildren() {
		return children;
	}

	public void addChild(TreeNode<T> child) {
		children.add(child);
		child.parent = this;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	public String toString() {
		return String.valueOf(data);
	}
}
