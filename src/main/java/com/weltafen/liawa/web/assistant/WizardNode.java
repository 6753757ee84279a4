/*
 * A base wizard node holding its owner, name, checkpoint flag, the incoming edge set by
 * Wizard.traverseForward, and an ordered list of outgoing edges. Adding an edge also makes this
 * node the edge's source, which is what Wizard.traverseBackward follows. getOutgoingEdge supplies
 * the first valid edge for forward steps. isNodeInPath walks incoming edges back from the wizard's
 * current node to see whether this node was passed on the way.
 */
package com.weltafen.liawa.web.assistant;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public abstract class WizardNode implements IWizardNode {
    private boolean checkpoint;

    public boolean isCheckpoint() {
        return checkpoint;
    }

    public void setCheckpoint(boolean checkpoint) {
        this.checkpoint = checkpoint;
    }

    public String getNodeName() {
        return nodeName;
    }

    public IWizard getWizard() {
        return wizard;
    }

    protected String nodeName;
    protected IWizard wizard;

    protected IWizardTransition incomingEdge;

    public IWizardTransition getIncomingEdge() {
        return incomingEdge;
    }
    public void setIncomingEdge(IWizardTransition value) {
        incomingEdge = value;
    }

    /**
     * Insertion order decides which valid edge getOutgoingEdge picks and the order in which
     * findNode searches.
     */
    private ArrayList<IWizardTransition> outgoingEdges = new ArrayList<IWizardTransition>();

    public IWizardTransition[] getOutgoingEdges() {
        // toArray builds a new array, so changing the returned array leaves this list unchanged.
        return outgoingEdges.toArray(new IWizardTransition[0]);
    }

    public void addOutgoingEdge(IWizardTransition value) {
        outgoingEdges.add(value);
        // An edge added to two nodes keeps only the last node as its source.
        value.setSource(this);
    }

    // returns the first outgoing edge whose condition holds
    public IWizardTransition getOutgoingEdge() {
        IWizardTransition edges[] = getOutgoingEdges();
        for (int i = 0; i < edges.length; i++) {
            // Edges are validated in order until one holds, so later conditions go unchecked; null
            // comes back when none hold or the list is empty.
            if (edges[i].validate())
                return edges[i];
        }
        return null;
    }

    public boolean isNodeInPath() {
        // For A to B to C with C current, B matches through C's incoming edge; if A is a
        // checkpoint, B's incoming edge is null, so A reports false.
        if (this == wizard.getCurrentNode())
            return true;
        if (checkTraverseBack(wizard.getCurrentNode(), this))
            return true;
        return false;
    }

    public static boolean checkTraverseBack(IWizardNode startNode, IWizardNode searchNode) {
        return checkTraverseBack(startNode, searchNode, new IdentityHashMap<IWizardNode, Boolean>());
    }

    private static boolean checkTraverseBack(IWizardNode startNode, IWizardNode searchNode, Map<IWizardNode, Boolean> visited) {
        // startNode itself never matches; the walk stops where an incoming edge is null, as after
        // a checkpoint, or where it comes back to a node it has already left.
        if (visited.put(startNode, Boolean.TRUE) != null)
            return false;
        IWizardTransition incomingEdge = startNode.getIncomingEdge();
        if (incomingEdge == null)
            return false;
        IWizardNode srcNode = incomingEdge.getSource();
        // Compared by reference, not by name.
        if (srcNode == searchNode)
            return true;
        return checkTraverseBack(srcNode, searchNode, visited);
    }

    public WizardNode(IWizard owner, String name) {
        wizard = owner;
        nodeName = name;
    }
}
