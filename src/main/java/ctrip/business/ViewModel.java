package ctrip.business;

import java.io.Serializable;

/**
 * Base of the view models a screen fills from a service model.
 */
public class ViewModel implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
    }

    @Override
    public ViewModel clone() throws CloneNotSupportedException {
        return (ViewModel) super.clone();
    }
}
