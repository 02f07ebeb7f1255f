/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class MyBargainRoleBean implements Serializable {
}
