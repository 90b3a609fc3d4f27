/*
 * Fills a route table that the caller passes in with nineteen entries for the "main" group. Each
 * entry maps a path string to a RouteMeta for an activity class. The class keeps no state of its
 * own. Each call to loadInto writes the same entries again, and Map.put replaces any value already
 * stored under those keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.businessvideo.ui.activity.AboutUsActivity;
import com.example.businessvideo.ui.activity.AgreementActivity;
import com.example.businessvideo.ui.activity.CollectionActivity;
import com.example.businessvideo.ui.activity.ConsultingActivity;
import com.example.businessvideo.ui.activity.FootPrintActivity;
import com.example.businessvideo.ui.activity.LoadActivity;
import com.example.businessvideo.ui.activity.LoginActivity;
import com.example.businessvideo.ui.activity.MainActivity;
import com.example.businessvideo.ui.activity.MessageActivity;
import com.example.businessvideo.ui.activity.MessageCoreActivity;
import com.example.businessvideo.ui.activity.MessageCoreDetails;
import com.example.businessvideo.ui.activity.OpenMemberActivity;
import com.example.businessvideo.ui.activity.SetNameActivity;
import com.example.businessvideo.ui.activity.SetPhoneActivity;
import com.example.businessvideo.ui.activity.SetUpActivity;
import com.example.businessvideo.ui.activity.TopicPageActivity;
import com.example.businessvideo.ui.activity.UserInformationActivity;
import com.example.businessvideo.ui.activity.VideoDetailsActivity;
import com.example.businessvideo.ui.activity.WebviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so the routing library can load this group's table on demand through
 * loadInto.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * Every entry is built the same way: route type, target class, a lowercase copy of the key, the
   * group name "main", an optional map of parameter name to type code, then -1 and
   * Integer.MIN_VALUE. Keys such as "/main/AboutUsActivity" keep their mixed case. Only the third
   * argument is lowercased, so a lookup must match the key's exact case. The method returns
   * nothing and only mutates atlas, so atlas must be a non-null, writable map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Routes with no declared parameters pass null rather than an empty map, so code reading the
    // parameter map must allow for null.
    atlas.put("/main/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/main/aboutusactivity", "main", null, -1, Integer.MIN_VALUE));
    // The double-brace initializer creates an anonymous HashMap subclass filled with two parameter
    // names, both using type code 8. This entry, MessageCoreDetails and WebviewActivity each
    // declare two parameters.
    atlas.put("/main/AgreementActivity", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/main/agreementactivity", "main", new HashMap<String, Integer>() {{put("title_name", 8); put("content", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/CollectionActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionActivity.class, "/main/collectionactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ConsultingActivity", RouteMeta.build(RouteType.ACTIVITY, ConsultingActivity.class, "/main/consultingactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/FootPrintActivity", RouteMeta.build(RouteType.ACTIVITY, FootPrintActivity.class, "/main/footprintactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/LoadActivity", RouteMeta.build(RouteType.ACTIVITY, LoadActivity.class, "/main/loadactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/main/loginactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/main/messageactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MessageCoreActivity", RouteMeta.build(RouteType.ACTIVITY, MessageCoreActivity.class, "/main/messagecoreactivity", "main", null, -1, Integer.MIN_VALUE));
    // The key here ends in "Details", not "Activity", so callers must use exactly
    // "/main/MessageCoreDetails".
    atlas.put("/main/MessageCoreDetails", RouteMeta.build(RouteType.ACTIVITY, MessageCoreDetails.class, "/main/messagecoredetails", "main", new HashMap<String, Integer>() {{put("title_name", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/OpenMemberActivity", RouteMeta.build(RouteType.ACTIVITY, OpenMemberActivity.class, "/main/openmemberactivity", "main", null, -1, Integer.MIN_VALUE));
    // SetNameActivity and SetPhoneActivity each declare a single parameter, "name" and "phone",
    // with the same code 8 as the other routes.
    atlas.put("/main/SetNameActivity", RouteMeta.build(RouteType.ACTIVITY, SetNameActivity.class, "/main/setnameactivity", "main", new HashMap<String, Integer>() {{put("name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/SetPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, SetPhoneActivity.class, "/main/setphoneactivity", "main", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/SetUpActivity", RouteMeta.build(RouteType.ACTIVITY, SetUpActivity.class, "/main/setupactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/TopicPageActivity", RouteMeta.build(RouteType.ACTIVITY, TopicPageActivity.class, "/main/topicpageactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/UserInformationActivity", RouteMeta.build(RouteType.ACTIVITY, UserInformationActivity.class, "/main/userinformationactivity", "main", null, -1, Integer.MIN_VALUE));
    // The parameter is named "ids", plural, so a caller that passes "id" here will not match this
    // declared name.
    atlas.put("/main/VideoDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, VideoDetailsActivity.class, "/main/videodetailsactivity", "main", new HashMap<String, Integer>() {{put("ids", 8); }}, -1, Integer.MIN_VALUE));
    // This is the last of the nineteen puts. Its two parameters, "title_name" and "url", follow
    // the same type code 8 pattern as every other parameterised route in this table.
    atlas.put("/main/WebviewActivity", RouteMeta.build(RouteType.ACTIVITY, WebviewActivity.class, "/main/webviewactivity", "main", new HashMap<String, Integer>() {{put("title_name", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
