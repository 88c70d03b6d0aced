/*
 * View-binding holder for troubleshoot_fragment, whose root is a RelativeLayout, giving typed
 * references to sixteen views. These include text items, layout containers, a Lottie animation
 * view with the id send_logs_switch, and a toolbar include held as a plain View. inflate inflates
 * the layout, optionally adds it to a parent, and then hands it to bind. bind looks up each view
 * by id in declaration order and returns the holder only when every one exists. On the first
 * missing id it throws a NullPointerException naming that resource, so a complete holder never has
 * null fields.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class TroubleshootFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView dataLogsDesc;

  @NonNull
  public final TextView dataLogsTxt;

  @NonNull
  public final TextView includedTitle;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView item4;

  @NonNull
  public final LinearLayout llSendDataLogs;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView sendDataLogTitle;

  @NonNull
  public final RelativeLayout sendDataLogsLayout;

  @NonNull
  public final LinearLayout sendDataLogsRl;

  /**
   * Declared as LottieAnimationView, so the view with id send_logs_switch must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView sendLogsSwitch;

  /**
   * Kept as a plain View, so the lookup accepts whatever root the included toolbar layout has.
   */
  @NonNull
  public final View toolbarInclude;

  @NonNull
  public final ImageView tsSendIcon;

  @NonNull
  public final TextView tsSendTextview;

  /**
   * Only bind calls this constructor, and it passes only views it has found, which keeps every
   * field non-null.
   */
  private TroubleshootFragmentBinding(@NonNull RelativeLayout root,
      @NonNull TextView dataLogsDesc, @NonNull TextView dataLogsTxt,
      @NonNull TextView includedTitle, @NonNull TextView item1, @NonNull TextView item2,
      @NonNull TextView item3, @NonNull TextView item4, @NonNull LinearLayout llSendDataLogs,
      @NonNull TextView noteText, @NonNull TextView sendDataLogTitle,
      @NonNull RelativeLayout sendDataLogsLayout, @NonNull LinearLayout sendDataLogsRl,
      @NonNull LottieAnimationView sendLogsSwitch, @NonNull View toolbarInclude,
      @NonNull ImageView tsSendIcon, @NonNull TextView tsSendTextview) {
    this.root = root;
    this.dataLogsDesc = dataLogsDesc;
    this.dataLogsTxt = dataLogsTxt;
    this.includedTitle = includedTitle;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.llSendDataLogs = llSendDataLogs;
    this.noteText = noteText;
    this.sendDataLogTitle = sendDataLogTitle;
    this.sendDataLogsLayout = sendDataLogsLayout;
    this.sendDataLogsRl = sendDataLogsRl;
    this.sendLogsSwitch = sendLogsSwitch;
    this.toolbarInclude = toolbarInclude;
    this.tsSendIcon = tsSendIcon;
    this.tsSendTextview = tsSendTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TroubleshootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so layout params that depend on a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TroubleshootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the fragment's own root; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.troubleshoot_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleshootFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.data_logs_desc;
      TextView dataLogsDesc = rootView.findViewById(id);
      if (dataLogsDesc == null) {
        break missingId;
      }

      id = R.id.data_logs_txt;
      TextView dataLogsTxt = rootView.findViewById(id);
      if (dataLogsTxt == null) {
        break missingId;
      }

      id = R.id.included_title;
      // Lookups search every descendant of rootView, so an id such as included_title can be found
      // inside an included sub-layout.
      TextView includedTitle = rootView.findViewById(id);
      if (includedTitle == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      TextView item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.llSendDataLogs;
      // A view with this id that is not this LinearLayout class fails at this assignment with a
      // ClassCastException rather than returning null.
      LinearLayout llSendDataLogs = rootView.findViewById(id);
      if (llSendDataLogs == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.send_data_log_title;
      TextView sendDataLogTitle = rootView.findViewById(id);
      if (sendDataLogTitle == null) {
        break missingId;
      }

      id = R.id.send_data_logs_layout;
      RelativeLayout sendDataLogsLayout = rootView.findViewById(id);
      if (sendDataLogsLayout == null) {
        break missingId;
      }

      id = R.id.send_data_logs_rl;
      LinearLayout sendDataLogsRl = rootView.findViewById(id);
      if (sendDataLogsRl == null) {
        break missingId;
      }

      id = R.id.send_logs_switch;
      // The Lottie view is found the same way as the plain widgets; only its declared type
      // differs.
      LottieAnimationView sendLogsSwitch = rootView.findViewById(id);
      if (sendLogsSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Any view type matches here because the variable is a plain View.
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }

      id = R.id.ts_send_icon;
      ImageView tsSendIcon = rootView.findViewById(id);
      if (tsSendIcon == null) {
        break missingId;
      }

      id = R.id.ts_send_textview;
      TextView tsSendTextview = rootView.findViewById(id);
      if (tsSendTextview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must receive the layout's top-level view, not
      // one of its children.
      return new TroubleshootFragmentBinding((RelativeLayout) rootView, dataLogsDesc, dataLogsTxt,
          includedTitle, item1, item2, item3, item4, llSendDataLogs, noteText, sendDataLogTitle,
          sendDataLogsLayout, sendDataLogsRl, sendLogsSwitch, toolbarInclude, tsSendIcon,
          tsSendTextview);
    }
    // id names the lookup that failed. For example, if all views up to item3 resolve but item4 is
    // absent, the message names R.id.item4 as a full resource name, and no later lookup is
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
