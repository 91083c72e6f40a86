/*
 * Static entry points for starting a chat from an activity, optionally with a user; both bodies
 * are empty.
 */
package com.pelviria.android.control.meiqia;

import android.app.Activity;

import com.pelviria.android.v2.model.person.User;

public class MeiQiaHelper {

  private static final String SERVICE_NAME = "MeiQia";

  public static void startChat(Activity activity) {
  }

  public static void startChatWithUser(Activity activity, User user) {
  }
}
