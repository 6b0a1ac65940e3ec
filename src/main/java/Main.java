/*
 * Builds a small tree of strings by hand and prints it in preorder and in breadth-first order,
 * along with counts, lookups and depth figures from TreeUtils. It then writes the tree to several
 * dot files, reads one of them back, and maps a second imported tree. Call order matters here:
 * once setIterator installs a breadth-first iterator, every later for-each over tree follows that
 * order, including the loops inside toString and most TreeUtils helpers.
 */
import nl.ru.cs.tree.Tree;
import nl.ru.cs.tree.TreeNode;
import nl.ru.cs.tree.TreeUtils;
import nl.ru.cs.tree.file.Export;
import nl.ru.cs.tree.file.Import;
import nl.ru.cs.tree.iterator.TreeIteratorBreadthFirst;

class Main {
 
	public static void main(String args[]) {
	
		//construct a tree
		Tree<String> tree = new Tree<String>();
		TreeNode<String> root = new TreeNode<String>("I am root!");
		tree.setRoot(root);
		
		TreeNode<String> childA = new TreeNode<String>("A");
		TreeNode<String> childB = new TreeNode<String>("B");
		TreeNode<String> childC = new TreeNode<String>("C");
		TreeNode<String> childD = new TreeNode<String>("D");
		TreeNode<String> childE = new TreeNode<String>("E");
	
		TreeNode<String> childX = new TreeNode<String>("X");
		TreeNode<String> childX1 = new TreeNode<String>("X1");
		TreeNode<String> childX2 = new TreeNode<String>("X2");
		TreeNode<String> childX11 = new TreeNode<String>("X11");
		TreeNode<String> childX12 = new TreeNode<String>("X12");
		TreeNode<String> childX21 = new TreeNode<String>("X21");
		TreeNode<String> childX22 = new TreeNode<String>("X22");
	
		// Builds the X subtree first: X1 holds X11 and X12, and X2 holds X21 and X22. Because X is
		// later hung below A, these grandchildren end up at depth 4.
		childX.addChild(childX1);
		childX.addChild(childX2);
		childX1.addChild(childX11);
		childX1.addChild(childX12);
		childX2.addChild(childX21);
		childX2.addChild(childX22);
		
		childA.addChild(childX);
	
	
		childD.addChild(childE);
		
		childB.addChild(childC);
		childB.addChild(childD);
	
		// The finished tree has 13 nodes, 6 leaves (C, E, X11, X12, X21 and X22) and a depth of 4.
		root.addChild(childA);
		root.addChild(childB);
		
		System.out.print("default depthfirst preorder from root: ");
		// No iterator has been set yet, so Tree.iterator installs a depth-first preorder one on
		// first use.
		for (TreeNode<String> node : tree) {
			System.out.print(node + " ");
		}
		System.out.print("\n");
		
		System.out.print("breadfirst from root: ");
		// From here on, the breadth-first iterator stays installed on tree, so the toString,
		// toList and depth calls below walk nodes level by level.
		tree.setIterator(new TreeIteratorBreadthFirst<String>(tree.getRoot()));
		for (TreeNode<String> node : tree) {
			System.out.print(node + " ");
		}
		System.out.print("\n");
		
		System.out.println("breadfirst from root:");
		tree.setIterator(new TreeIteratorBreadthFirst<String>(tree.getRoot()));
		System.out.println(tree.toString());
		
		// size() walks its own preorder copy, so the node count is 13 whatever iterator is
		// installed; the leaf count walks the breadth-first order and also reaches 6.
		System.out.println("tree number of nodes:" + TreeUtils.getNumberOfNodes(tree));
		System.out.println("tree number of end nodes:" + TreeUtils.getNumberOfLeaves(tree));
	
		// exists returns true only if find meets a node whose data equals the string, so X21
		// prints true and X32 prints false.
		System.out.println("exist(X21)=" + TreeUtils.exists("X21", tree));
		System.out.println("exist(X32)=" + TreeUtils.exists("X32", tree));
	
		System.out.println("toList: " + TreeUtils.toList(tree));
		System.out.println("toList: " + TreeUtils.toList(tree));
		
		System.out.println("getNode2DepthMap: " + TreeUtils.getNode2DepthMap(tree));
		// Each depth is the parent's depth plus one, which gives counts of 1, 2, 3, 3 and 4 for
		// depths 0 to 4.
		System.out.println("number of nodes at each depth: " + TreeUtils.getDepthIndex(tree));
		
		// creating dot files -------------------------------------------------------------
		Export.tree2dotfile("test.dot",tree, d -> "edge: " + d, d -> "node: " + d);
		// Each lambda receives a node's data and returns the label text for an edge or a node; the
		// calls without a lambda use the overloads that take no label function.
		Export.edgeTree2dotfile("test_edge_only.dot",tree, d -> "edge: " + d);
		Export.edgeTree2dotfile("test_edge_only2.dot",tree);
		Export.nodeTree2dotfile("test_node_only.dot",tree, d -> "node: " + d);
		Export.nodeTree2dotfile("test_node_only2.dot",tree);
	
		// importing dot files ---------------------------------------------------
		Tree<String> tree2 = Import.dotfile2tree("test.dot", (String e, String n) -> e + "\n" + n);
		// tree2 was read back from test.dot with a function that joins the edge string and the
		// node string, separated by a newline, into one data value per node.
		Export.tree2dotfile("imported_test.dot",tree2, d-> "import edge:" + d, d -> "import node:" + d);
		Export.edgeTree2dotfile("imported_test_edge_only.dot",tree2, d -> "import edge:" + d);
		Export.nodeTree2dotfile("imported_test_node_only.dot",tree2, d -> "import node:" + d);
		
		Tree<String> basictree = Import.dotfile2nodeTree("basictree.dot", d -> d);
		System.out.println(basictree.getRoot().getData());
		System.out.println(basictree);
		
		// map reads basictree only and builds new nodes of the same shape, with each data value
		// prefixed by "node ".
		Tree<String> mappedTree = TreeUtils.map(basictree, v -> "node " + v);
		System.out.println(mappedTree.getRoot().getData());
		System.out.println(mappedTree);
	}
}
