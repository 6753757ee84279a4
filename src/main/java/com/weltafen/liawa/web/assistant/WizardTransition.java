/*
 * A base edge holding its owner, its name and a target fixed at construction. Its source stays
 * null until WizardNode.addOutgoingEdge sets it, and validate is left to subclasses.
 */
package com.weltafen.liawa.web.assistant;

public abstract class WizardTransition implements IWizardTransition {
    protected IWizard wizard;
    protected String name;

    public IWizard getWizard() {
        return wizard;
    }

    public String getName() {
        return name;
    }

    protected IWizardNode source;
    protected IWizardNode target;

    public IWizardNode getSource() {
        return source;
    }

    public void setSource(IWizardNode value) {
        source = value;
    }

    public IWizardNode getTarget() {
        return target;
    }

    public WizardTransition(IWizard owner, String name, IWizardNode target) {
        wizard = owner;
        this.name = name;
        // A null target is accepted here; the traversal and the search treat such an edge as
        // leading nowhere.
        this.target = target;
    }
}
