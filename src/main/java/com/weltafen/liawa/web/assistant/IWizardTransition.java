/*
 * A named edge from a source node to a target node of one wizard, with a condition checked by
 * validate.
 */
package com.weltafen.liawa.web.assistant;

public interface IWizardTransition {
    public String getName();
    public  IWizardNode getSource();
    public  void setSource(IWizardNode value);
    public  IWizardNode getTarget();
    public  boolean validate();
    public IWizard getWizard();
}
