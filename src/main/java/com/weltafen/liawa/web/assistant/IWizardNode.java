/*
 * A node in a wizard graph: it keeps outgoing transitions and one incoming transition for stepping
 * back, and reports its name, owner, checkpoint flag and whether it lies on the current path.
 */
package com.weltafen.liawa.web.assistant;

public interface IWizardNode {

    public IWizardTransition[] getOutgoingEdges();
    public IWizardTransition getOutgoingEdge();

    public IWizardTransition getIncomingEdge();
    public void setIncomingEdge(IWizardTransition value);


    public void addOutgoingEdge(IWizardTransition value);

    public void processNode();
    public boolean isCheckpoint();
    public String getNodeName();
    public IWizard getWizard();
    public boolean isNodeInPath();
}
