/*
 * Declares hooks to initialise, reset and cancel a wizard, none returning a value.
 */
package com.weltafen.liawa.web.assistant;

public interface IWizardLifecycle {
    public void initWizard();
    public void resetWizard();
    public void cancelWizard();
}
