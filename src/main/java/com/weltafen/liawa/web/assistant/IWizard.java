/*
 * Contract for walking a graph of named nodes forward and back from a current node.
 */
package com.weltafen.liawa.web.assistant;

public interface IWizard {
    public  IWizardNode getSourceNode();
    public  IWizardNode getCurrentNode();
    public  IWizardNode getNodeByName(String name);

    public boolean traverseForward();
    public boolean traverseBackward();
    public void clearErrors();
}
