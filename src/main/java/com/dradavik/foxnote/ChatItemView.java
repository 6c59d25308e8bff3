/*
 * Builds one chat-list row as a fixed component tree: a root layout holds a bubble layout, which
 * holds a row layout carrying the sender name, the message text and an avatar image, added in that
 * order. The children are public fields because ChatPage.createChatItem fills in both labels and
 * attaches a click handler to the avatar right after it constructs the view.
 */
package com.dradavik.foxnote;

import android.content.Context;

import rn_477.rn_478.rn_479.rn_2173;
import rn_477.rn_478.rn_479.rn_2265;
import rn_477.rn_478.rn_479.rn_3105;
import rn_477.rn_478.rn_479.rn_3119;
import rn_477.rn_478.rn_479.rn_3178;
import rn_477.rn_478.rn_479.rn_3237;

public class ChatItemView extends rn_3237 {
	public rn_3105 rootLayout;
	public rn_3178 bubbleLayout;
	public rn_3119 rowLayout;
	public rn_2173 nameLabel;
	public rn_2173 messageLabel;
	public rn_2265 avatarView;

	public ChatItemView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		setLayout(rootLayout = new rn_3105(context));
		bubbleLayout = new rn_3178(context);
		rowLayout = new rn_3119(context);
		nameLabel = new rn_2173(context);
		messageLabel = new rn_2173(context);
		avatarView = new rn_2265(context);

		rootLayout.rn_2065(-1);
		rootLayout.rn_2069(-1);
		rootLayout.rn_1917(17);
		rootLayout.addComponent(bubbleLayout);
		bubbleLayout.rn_2065(-1);
		bubbleLayout.rn_2069(-2);
		bubbleLayout.rn_3179(15);
		rootLayout.rn_3077(bubbleLayout, 8);
		bubbleLayout.rn_2130(-1);
		bubbleLayout.rn_3181(0);
		bubbleLayout.addComponent(rowLayout);
		rowLayout.rn_2065(-1);
		rowLayout.rn_2069(-1);
		rowLayout.addComponent(nameLabel);
		rowLayout.rn_3129(nameLabel, true);
		rowLayout.rn_3120(nameLabel, true);
		rowLayout.rn_3123(nameLabel, true);
		nameLabel.rn_2065(-1);
		nameLabel.rn_2178(true);
		nameLabel.rn_2182(18);
		nameLabel.rn_2184(-14540254);
		nameLabel.rn_2205(true);
		// The values 1 and 2 given through rn_2063 to nameLabel and messageLabel reappear as the
		// second argument of rowLayout.rn_3144 for messageLabel and avatarView, so these numbers
		// tie the children together.
		nameLabel.rn_2063(1);
		rowLayout.rn_3080(nameLabel, 8);
		rowLayout.rn_3083(nameLabel, 10);
		rowLayout.rn_3086(nameLabel, 8);
		rowLayout.rn_3089(nameLabel, 4);
		rowLayout.addComponent(messageLabel);
		messageLabel.rn_2065(-1);
		messageLabel.rn_2069(-2);
		rowLayout.rn_3144(messageLabel, 1);
		messageLabel.rn_2182(15);
		messageLabel.rn_2184(-12238527);
		messageLabel.rn_2063(2);
		rowLayout.rn_3080(messageLabel, 8);
		rowLayout.rn_3086(messageLabel, 8);
		rowLayout.rn_3089(messageLabel, 8);
		rowLayout.rn_3083(messageLabel, 8);
		rowLayout.addComponent(avatarView);
		rowLayout.rn_3077(avatarView, 4);
		rowLayout.rn_3132(avatarView, true);
		rowLayout.rn_3144(avatarView, 2);
		avatarView.rn_2067(25);
		avatarView.rn_2071(25);
		avatarView.rn_2063(3);
		// This fixed drawable is the avatar that ChatPage later makes clickable to copy the row's
		// message text.
		avatarView.rn_2266(R.drawable.rn_6291);
	}
}
