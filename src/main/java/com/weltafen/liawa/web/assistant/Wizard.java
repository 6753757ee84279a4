/*
 * Walks a graph of nodes from a current node. traverseForward asks that node for its first valid
 * outgoing edge, moves to the edge's target and stores the edge on the target as its incoming
 * edge, unless the node it leaves is a checkpoint. traverseBackward follows that stored edge back
 * to its source. getNodeByName checks the source node, then searches depth-first along outgoing
 * edges. Nothing here assigns sourceNode or currentNode, so currentNode must be set before either
 * traversal method is called.
 */
package com.weltafen.liawa.web.assistant;

import java.util.IdentityHashMap;
import java.util.Map;

public abstract class Wizard implements IWizard {
    protected boolean completed;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    protected IWizardNode sourceNode;
    protected IWizardNode currentNode;

    public IWizardNode getSourceNode() {
        return sourceNode;
    }

    public IWizardNode getCurrentNode() {
        return currentNode;
    }

    public IWizardNode getNodeByName(String name) {
        IWizardNode sourceNode = getSourceNode();
        if (sourceNode == null)
            return null;
        // The source node is compared here because findNode never compares the node it starts
        // from.
        if (sourceNode.getNodeName().equals(name))
            return sourceNode;
        return findNode(sourceNode, name);
    }

    public boolean traverseForward() {
        IWizardTransition outgoingEdge = currentNode.getOutgoingEdge();
        // With no valid edge the current node is processed as the end of the walk, and the wizard
        // stays where it is.
        if (outgoingEdge == null) {
            currentNode.processNode();
            return false;
        }

        IWizardNode nextNode = outgoingEdge.getTarget();
        // An edge without a target leaves the wizard in place, and the node is not processed.
        if (nextNode == null)
            return false;

        // a checkpoint cannot be traversed back past
        if (currentNode.isCheckpoint()) {
            // A null incoming edge makes traverseBackward return false at nextNode and also stops
            // checkTraverseBack there.
            nextNode.setIncomingEdge(null);
        } else {
            // This overwrites any edge stored by an earlier visit, so a node reached by two routes
            // remembers only the latest one.
            nextNode.setIncomingEdge(outgoingEdge);
        }
        currentNode = nextNode;
        return true;
    }

    public boolean traverseBackward() {
        // Repeated calls walk the stored chain back. For A to B to C with B a checkpoint, C has no
        // incoming edge, so stepping back from C returns false.
        IWizardTransition incomingEdge = currentNode.getIncomingEdge();
        if (incomingEdge != null) {
            currentNode = incomingEdge.getSource();
            return true;
        }

        return false;
    }


    /**
     * Depth-first search through targets in edge order; the first match wins and the start node is
     * never compared. Each node is searched once, so a loop in the graph ends the search.
     */
    public static IWizardNode findNode(IWizardNode node, String name) {
        // The map compares nodes by reference, so two distinct nodes that are equal still count as
        // separate visits.
        return findNode(node, name, new IdentityHashMap<IWizardNode, Boolean>());
    }

    private static IWizardNode findNode(IWizardNode node, String name, Map<IWizardNode, Boolean> visited) {
        if (node == null || name == null)
            return null;
        // put returns the previous value, so a non-null result means this node was already
        // searched.
        if (visited.put(node, Boolean.TRUE) != null)
            return null;
        IWizardTransition edges[] = node.getOutgoingEdges();
        if (edges == null)
            return null;
        IWizardNode probedNode;
        for (int i = 0; i < edges.length; i++) {
            probedNode = edges[i].getTarget();
            // an edge with no target leads nowhere and is skipped
            if (probedNode == null)
                continue;
            // A matching target is returned without searching below it; otherwise its whole
            // subtree is searched before the next sibling edge.
            IWizardNode resultNode = name.equals(probedNode.getNodeName()) ? probedNode : findNode(probedNode, name, visited);
            if (resultNode != null)
                return resultNode;
        }

        return null;
    }
}
