/*
 * Runs the assistant chat screen: onInit builds the title bar, message list and input row, and
 * rn_3455 then wires the list's row factory and the send and reset handlers before sending the
 * greeting preset in the input field. Conversation state lives in two parallel lists of sender
 * names and message texts. sendToAi extends them by one user/AI pair per reply choice from its
 * asynchronous callback, and resetChat saves them to a file and empties them. The list learns its
 * row count only through rn_4409, which that callback calls, and createChatItem reads both lists
 * by row index.
 */
package com.dradavik.foxnote;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rn_1448.rn_1449.rn_1450.rn_1186;

import rn_477.rn_478.rn_479.rn_2058;
import rn_477.rn_478.rn_479.rn_2173;
import rn_477.rn_478.rn_479.rn_2217;
import rn_477.rn_478.rn_479.rn_2265;
import rn_477.rn_478.rn_479.rn_3105;
import rn_477.rn_478.rn_479.rn_3119;
import rn_477.rn_478.rn_479.rn_3178;
import rn_477.rn_478.rn_479.rn_3237;
import rn_477.rn_478.rn_479.rn_3376;
import rn_477.rn_478.rn_479.rn_3453;
import rn_477.rn_478.rn_479.rn_4153;
import rn_477.rn_478.rn_479.rn_4403;
import rn_477.rn_478.rn_479.rn_4472;
import rn_477.rn_478.rn_479.rn_4593;
import rn_477.rn_478.rn_479.rn_4641;
import rn_477.rn_478.rn_479.rn_4769;
import rn_477.rn_478.rn_479.rn_4924;
import rn_477.rn_478.rn_479.rn_4990;
import rn_477.rn_478.rn_479.rn_5038;
import rn_477.rn_478.rn_479.rn_5081;

import rn_517.rn_518.rn_519.rn_1185;

import rn_5175.rn_5176.rn_5177.rn_5571;
import rn_5175.rn_5176.rn_5177.rn_5645;

public class ChatPage extends rn_3453 {
	public rn_3105 rootLayout;
	public rn_3119 mainPanel;
	public rn_4403 chatList;
	public rn_3119 titleBar;
	public rn_2173 titleText;
	public rn_2265 resetIcon;
	public rn_2265 historyIcon;
	public rn_3119 inputRow;
	public rn_3178 inputContainer;
	public rn_3119 inputWrapper;
	public rn_2217 inputField;
	public rn_2265 sendButton;

	/**
	 * Parallel lists indexed by chat row: every append and clear touches both, so entry i of each
	 * belongs to the same message, and resetChat and createChatItem rely on that.
	 */
	public ArrayList<String> senderNames = new ArrayList<String>();
	public ArrayList<String> messageTexts = new ArrayList<String>();

	@Override
	public void onInit() {
		setLayout(rootLayout = new rn_3105(this));
		mainPanel = new rn_3119(this);
		chatList = new rn_4403(this);
		titleBar = new rn_3119(this);
		titleText = new rn_2173(this);
		resetIcon = new rn_2265(this);
		historyIcon = new rn_2265(this);
		inputRow = new rn_3119(this);
		inputContainer = new rn_3178(this);
		inputWrapper = new rn_3119(this);
		inputField = new rn_2217(this);
		sendButton = new rn_2265(this);

		rootLayout.rn_2065(-1);
		rootLayout.rn_2069(-1);
		rootLayout.addComponent(mainPanel);
		mainPanel.rn_2065(-1);
		mainPanel.rn_2069(-1);
		mainPanel.rn_2130(-526345);
		mainPanel.addComponent(chatList);
		mainPanel.rn_3144(chatList, 1);
		mainPanel.rn_3141(chatList, 2);
		chatList.rn_4389(false);
		chatList.rn_4393(false);
		chatList.rn_4395(0);
		mainPanel.addComponent(titleBar);
		titleBar.rn_2065(-1);
		titleBar.rn_2069(-2);
		titleBar.rn_2130(-1);
		titleBar.rn_2063(1);
		titleBar.rn_2113(4);
		titleBar.addComponent(titleText);
		titleBar.rn_3080(titleText, 12);
		titleText.rn_2178(true);
		titleText.rn_2182(16);
		titleText.rn_2184(-16777216);
		titleBar.rn_3086(titleText, 12);
		titleBar.rn_3120(titleText, true);
		titleBar.rn_3129(titleText, false);
		titleBar.rn_3083(titleText, 4);
		titleBar.rn_3089(titleText, 4);
		titleText.rn_2205(true);
		titleText.rn_2095(8);
		titleText.rn_1917(0);
		titleText.rn_1911("智能助手(星火认知大模型-Spark Lite)");
		titleBar.addComponent(resetIcon);
		resetIcon.rn_2067(28);
		resetIcon.rn_2071(28);
		titleBar.rn_3120(resetIcon, true);
		titleBar.rn_3132(resetIcon, true);
		titleBar.rn_3077(resetIcon, 8);
		resetIcon.rn_2266(R.drawable.rn_6302);
		titleBar.addComponent(historyIcon);
		historyIcon.rn_2067(28);
		historyIcon.rn_2071(28);
		titleBar.rn_3120(historyIcon, true);
		titleBar.rn_3077(historyIcon, 8);
		titleBar.rn_3129(historyIcon, true);
		mainPanel.addComponent(inputRow);
		inputRow.rn_2065(-1);
		inputRow.rn_2069(-2);
		inputRow.rn_2113(4);
		mainPanel.rn_3120(inputRow, true);
		mainPanel.rn_3126(inputRow, true);
		inputRow.rn_2130(-1);
		inputRow.rn_2063(2);
		inputRow.addComponent(inputContainer);
		inputContainer.rn_2067(240);
		inputContainer.rn_2069(-2);
		inputContainer.rn_3181(0);
		inputContainer.rn_3179(20);
		inputRow.rn_3120(inputContainer, true);
		inputContainer.rn_2130(-1447447);
		inputRow.rn_3089(inputContainer, 12);
		inputRow.rn_3083(inputContainer, 8);
		inputRow.rn_3080(inputContainer, 4);
		inputRow.rn_3086(inputContainer, 4);
		inputContainer.rn_2063(1);
		inputContainer.addComponent(inputWrapper);
		inputWrapper.rn_2065(-1);
		inputWrapper.rn_2069(-1);
		inputWrapper.addComponent(inputField);
		inputWrapper.rn_3135(inputField, 1);
		inputWrapper.rn_3153(inputField, 1);
		inputWrapper.rn_3156(inputField, 1);
		inputField.rn_2065(-1);
		inputField.rn_2095(5);
		inputField.rn_2130(16777215);
		inputWrapper.rn_3080(inputField, 0);
		inputField.rn_2225(-11908534);
		inputField.rn_2223("输入对话内容");
		inputField.rn_2182(20);
		inputField.rn_2184(-13619152);
		inputField.rn_1911("你好");
		inputField.rn_2205(true);
		inputField.rn_2071(36);
		inputRow.addComponent(sendButton);
		sendButton.rn_2067(32);
		sendButton.rn_2071(32);
		inputRow.rn_3120(sendButton, true);
		inputRow.rn_3138(sendButton, 1);
		sendButton.rn_2266(R.drawable.rn_6303);
	}

	@Override
	public void rn_3455() {
		chatList.rn_4411_s(new rn_4403.rn_4411_r() {
			@Override
			public rn_3237 dispatch(int index, rn_3237 convertView) {
				return createChatItem(index, convertView);
			}
		});
		sendButton.rn_2145(true);
		sendButton.rn_2157_s(new rn_2058.rn_2157_r() {
			@Override
			public void dispatch() {
				onSendClick();
			}
		});
		resetIcon.rn_2145(true);
		resetIcon.rn_2157_s(new rn_2058.rn_2157_r() {
			@Override
			public void dispatch() {
				resetChat();
			}
		});
		rn_3376.rn_3390(this, true);
		rn_3376.rn_3386(this, -1);
		// The page opens by sending whatever inputField holds at this point, which is the greeting
		// set in onInit, so a reply pair appears without any user input.
		sendToAi(inputField.rn_1911());
	}

	/**
	 * Builds a fresh ChatItemView on every call and ignores convertView, so no row is reused. The
	 * label texts are read once here, but the avatar handler looks messageTexts up by the captured
	 * index when tapped, so it copies whatever that position holds at tap time.
	 */
	private rn_3237 createChatItem(final int index, rn_3237 convertView) {
		ChatItemView itemView = new ChatItemView(this);
		itemView.nameLabel.rn_1911(rn_1185.rn_1189(senderNames, index));
		itemView.messageLabel.rn_1911(rn_1185.rn_1189(messageTexts, index));
		itemView.avatarView.rn_2145(true);
		itemView.avatarView.rn_2157_s(new rn_2058.rn_2157_r() {
			@Override
			public void dispatch() {
				rn_4472.rn_4489(ChatPage.this, rn_1185.rn_1189(messageTexts, index));
				rn_5571.rn_5620("复制成功", 2000);
			}
		});
		return itemView;
	}

	private void onSendClick() {
		sendToAi(inputField.rn_1911());
	}

	private void resetChat() {
		// 保存历史对话
		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		// The snapshot holds a minute-resolution timestamp plus a data array of name/text objects,
		// one per message; the loop bound comes from messageTexts while senderNames is read with
		// the same index, which holds only while the two lists stay the same length.
		rn_5038.rn_5068(obj, "time", rn_4924.rn_4927(rn_4924.rn_4930(), "yyyy-MM-dd HH:mm"));
		for (int i = 0; i < rn_1185.rn_1151(messageTexts); i++) {
			JSONObject item = new JSONObject();
			rn_5038.rn_5068(item, "name", rn_1185.rn_1189(senderNames, i));
			rn_5038.rn_5068(item, "text", rn_1185.rn_1189(messageTexts, i));
			rn_5081.rn_5103(data, item);
		}
		rn_5038.rn_5068(obj, "data", data);
		// Both the file-name part and the JSON text pass through rn_4990.rn_5017 with the same
		// FoxNote and UTF-8 arguments that MenuPage hands to rn_4990.rn_5021 when it reads stored
		// data back; this save has to run before the lists are cleared below.
		rn_4769.rn_4818(rn_4641.rn_4642() + "/狐狸笔记/数据/智能助手_历史对话/" + rn_4990.rn_5017(rn_4593.rn_4604(0, -727379969) + rn_4924.rn_4927(rn_4924.rn_4930(), "yyyy-MM-dd HH:mm"), "FoxNote", "UTF-8") + ".txt", rn_4990
				.rn_5017(rn_5038.rn_5075(obj, 0), "FoxNote", "UTF-8"));
		// 清空当前对话
		rn_1185.rn_1210(senderNames);
		rn_1185.rn_1210(messageTexts);
		//初始化对话
		inputField.rn_1911("你好");
		sendToAi(inputField.rn_1911());
		// The notice appears as soon as the request has started; the greeting's reply pair is
		// appended later by the callback in sendToAi.
		rn_5571.rn_5620("对话重置成功，原对话已保存至历史对话", 2000);
	}

	/**
	 * Sends one user message to the chat-completions endpoint and, when the reply arrives, appends
	 * the user text and the answer to the shared lists. An empty string stops early with a notice
	 * and no request; otherwise a loading indicator stays up from before the request until the
	 * callback has processed the reply.
	 */
	public final void sendToAi(String toAiText) {
		if (rn_1186.rn_1458(toAiText, "")) {
			rn_5571.rn_5620("对话为空", 2000);
			return;
		} else {
			final rn_5645 loadWait = new rn_5645();
			loadWait.rn_5652("AI正在思考中");
			loadWait.rn_5664();

			// APIpassword 使用星火认知大模型
			rn_4153 http = new rn_4153();
			http.rn_4156("Content-Type", "application/json");
			http.rn_4156("Authorization", "Bearer YOUR_API_KEY:YOUR_API_SECRET");
			// The body carries the model name and a two-entry messages array, the system prompt
			// first and the user text second; only this one turn is sent, none of the earlier
			// rows.
			JSONObject json = new JSONObject();
			rn_5038.rn_5068(json, "model", "lite");
			JSONArray messages = new JSONArray();
			JSONObject systemMsg = new JSONObject();
			rn_5038.rn_5068(systemMsg, "role", "system");
			rn_5038.rn_5068(systemMsg, "content", "你是万能的笔记创作家");
			JSONObject userMsg = new JSONObject();
			rn_5038.rn_5068(userMsg, "role", "user");
			rn_5038.rn_5068(userMsg, "content", toAiText);
			rn_5081.rn_5103(messages, systemMsg);
			rn_5081.rn_5103(messages, userMsg);
			rn_5038.rn_5068(json, "messages", messages);
			http.rn_4186Async("https://spark-api-open.xf-yun.com/v1/chat/completions", json, null, 6000, "UTF-8");
			http.rn_4261_s(new rn_4153.rn_4261_r() {
				@Override
				public void dispatch(String parseJson, byte[] content, String url) {
					JSONObject obj = rn_5038.rn_5039(parseJson);
					JSONArray choices = (JSONArray) rn_5038.rn_5041(obj, "choices");
					// Each choice appends one user/AI pair. The user text is taken from inputField
					// at reply time, not from toAiText, and the field is cleared in the first
					// pass, so with two choices the second pair records an empty user text.
					for (int i = 0; i < rn_5081.rn_1151(choices); i++) {
						JSONObject choice = (JSONObject) rn_5081.rn_5084(choices, i);
						JSONObject message = (JSONObject) rn_5038.rn_5041(choice, "message");
						String answer = (String) rn_5038.rn_5041(message, "content");
						//显示用户对话内容
						rn_1185.rn_1196(senderNames,"用户");
						rn_1185.rn_1196(messageTexts,inputField.rn_1911());
						inputField.rn_1911("");
						//显示AI回复内容
						rn_1185.rn_1196(senderNames,"星火AI");
						rn_1185.rn_1196(messageTexts,answer);
						//设置列表项目总数；促使列表包含全部项目
						chatList.rn_4409(rn_1185.rn_1151(messageTexts));
					}
					// The loading indicator is closed only here, after all choices have been
					// appended and the row count updated.
					loadWait.rn_5665();
				};
			});
		}
	}
}
