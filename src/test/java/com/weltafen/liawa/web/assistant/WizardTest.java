/*
 * Tests Wizard and WizardNode on four nodes, a to d, with a as both the source and the current
 * node. Node counts its processNode calls, and Edge counts its validate calls and has a switchable
 * valid flag. Each test links nodes with link and then checks edge order, choice of the first
 * valid edge, forward and backward traversal, checkpoints, name lookup and path membership.
 */
package com.weltafen.liawa.web.assistant;

import static org.junit.Assert.*;

import org.junit.Test;

public class WizardTest {
    static class TestWizard extends Wizard {
        public void clearErrors() {
        }
    }

    static class Node extends WizardNode {
        int processed;

        Node(IWizard owner, String name) {
            super(owner, name);
        }

        public void processNode() {
            processed++;
        }
    }

    static class Edge extends WizardTransition {
        boolean valid = true;
        int validated;

        Edge(IWizardNode target) {
            // The owner and name are null; only the target matters here, and addOutgoingEdge sets
            // the source.
            super(null, null, target);
        }

        public boolean validate() {
            validated++;
            return valid;
        }
    }

    static Edge link(Node from, Node to) {
        Edge edge = new Edge(to);
        from.addOutgoingEdge(edge);
        return edge;
    }

    TestWizard wizard = new TestWizard();
    Node a = new Node(wizard, "a"), b = new Node(wizard, "b"), c = new Node(wizard, "c"), d = new Node(wizard, "d");

    {
        // JUnit creates a new instance for each test, so every test starts from a fresh graph
        // positioned at a.
        wizard.sourceNode = wizard.currentNode = a;
    }

    @Test
    public void addOutgoingEdgeKeepsOrderSetsSourceAndHandsBackACopy() {
        Edge ab = link(a, b), ac = link(a, c);
        assertArrayEquals(new IWizardTransition[] {ab, ac}, a.getOutgoingEdges());
        assertSame(a, ac.getSource());
        // Overwriting an element of the returned array leaves the node's own edges unchanged.
        a.getOutgoingEdges()[0] = null;
        assertSame(ab, a.getOutgoingEdges()[0]);
    }

    @Test
    public void getOutgoingEdgeTakesTheFirstValidEdgeAndValidatesNoLater() {
        Edge ab = link(a, b), ac = link(a, c), ad = link(a, d);
        ab.valid = false;
        assertSame(ac, a.getOutgoingEdge());
        // ad is never validated because ac already passed.
        assertEquals(0, ad.validated);
        ac.valid = ad.valid = false;
        assertNull(a.getOutgoingEdge());
        assertNull(b.getOutgoingEdge());
    }

    @Test
    public void traverseForwardMovesAndRecordsTheIncomingEdge() {
        Edge ab = link(a, b);
        assertTrue(wizard.traverseForward());
        assertSame(b, wizard.getCurrentNode());
        assertSame(ab, b.getIncomingEdge());
        // A successful move does not call processNode.
        assertEquals(0, a.processed);
    }

    @Test
    public void traverseForwardWithNoValidEdgeProcessesAndStays() {
        link(a, b).valid = false;
        assertFalse(wizard.traverseForward());
        assertSame(a, wizard.getCurrentNode());
        assertEquals(1, a.processed);
    }

    @Test
    public void traverseForwardAlongANullTargetStaysUnprocessed() {
        // The edge validates, but with no target there is nowhere to move, and processNode is not
        // called either.
        a.addOutgoingEdge(new Edge(null));
        assertFalse(wizard.traverseForward());
        assertSame(a, wizard.getCurrentNode());
        assertEquals(0, a.processed);
    }

    @Test
    public void checkpointBlocksTheWayBackAndEndsThePath() {
        link(a, b);
        link(b, c);
        b.setCheckpoint(true);
        wizard.traverseForward();
        wizard.traverseForward();
        assertNull(c.getIncomingEdge());
        assertFalse(b.isNodeInPath());
        assertFalse(wizard.traverseBackward());
        assertSame(c, wizard.getCurrentNode());
    }

    @Test
    public void traverseBackwardFollowsTheIncomingEdgeToItsSource() {
        link(a, b);
        wizard.traverseForward();
        assertTrue(wizard.traverseBackward());
        assertSame(a, wizard.getCurrentNode());
        assertFalse(wizard.traverseBackward());
        assertSame(a, wizard.getCurrentNode());
    }

    /**
     * Trace: a-b-d, then back twice to a; with ab disabled, the wizard goes a-c-d, so d's incoming
     * edge is now c-d and "back" leads to c, not b.
     */
    @Test
    public void traverseBackwardFollowsTheLatestRoute() {
        Edge ab = link(a, b);
        link(a, c);
        link(b, d);
        link(c, d);
        wizard.traverseForward();
        wizard.traverseForward();
        wizard.traverseBackward();
        wizard.traverseBackward();
        ab.valid = false;
        wizard.traverseForward();
        wizard.traverseForward();
        assertSame(d, wizard.getCurrentNode());
        assertTrue(wizard.traverseBackward());
        assertSame(c, wizard.getCurrentNode());
    }

    @Test
    public void getNodeByNameChecksTheSourceThenSearchesDepthFirst() {
        link(a, b);
        link(b, d);
        // Duplicate names: a depth-first search in edge order reaches the original b and d through
        // a's first edge before the copies.
        link(b, new Node(wizard, "b"));
        link(a, new Node(wizard, "d"));
        assertSame(a, wizard.getNodeByName("a"));
        assertSame(b, wizard.getNodeByName("b"));
        assertSame(d, wizard.getNodeByName("d"));
        assertNull(wizard.getNodeByName("x"));
        // findNode looks only below the node it is given, so the start node itself is never
        // matched.
        assertNull(Wizard.findNode(a, "a"));
        // With no source node set, the lookup returns null.
        assertNull(new TestWizard().getNodeByName("a"));
        a.addOutgoingEdge(new Edge(null));
        assertNull(wizard.getNodeByName("x"));
        // The cycle d-a must not stop the search from ending: e is still found and "x" still
        // returns null.
        link(d, a);
        Node e = new Node(wizard, "e");
        link(d, e);
        assertSame(e, wizard.getNodeByName("e"));
        assertNull(wizard.getNodeByName("x"));
    }

    @Test
    public void isNodeInPathHoldsForTheCurrentNodeAndThoseBehindIt() {
        link(a, b);
        link(b, c);
        link(c, d);
        wizard.traverseForward();
        wizard.traverseForward();
        assertTrue(a.isNodeInPath());
        assertTrue(c.isNodeInPath());
        assertFalse(d.isNodeInPath());
        // Coming back to b replaces its incoming edge with d-b, so the walk back from the current
        // node no longer reaches a.
        link(d, b);
        wizard.traverseForward();
        wizard.traverseForward();
        assertFalse(a.isNodeInPath());
    }
}
