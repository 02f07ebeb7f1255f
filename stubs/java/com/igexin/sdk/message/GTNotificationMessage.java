// Stand-in for the Getui push SDK's GTNotificationMessage: a notification that arrived or was clicked (the project reads none of its fields).
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
