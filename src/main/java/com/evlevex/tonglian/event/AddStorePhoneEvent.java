/*
 * Bundles a default ProjectNamePhone, a second ProjectNamePhone and a phone type string, all
 * exposed as public fields with no getters.
 */
package com.evlevex.tonglian.event;

import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;

public class AddStorePhoneEvent {
    public ProjectNamePhone mDefaultNamePhone;
    public ProjectNamePhone mNamePhone;
    public String mPhoneType;
    public AddStorePhoneEvent(ProjectNamePhone defaultNamePhone,ProjectNamePhone namePhone,String phoneType) {
        mDefaultNamePhone = defaultNamePhone;
        mNamePhone = namePhone;
        mPhoneType = phoneType;
    }
}
