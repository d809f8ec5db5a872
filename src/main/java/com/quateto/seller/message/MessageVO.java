/*
 * Plain holder for one push message: PushMessageReceiver fills it from a notification and saves it
 * through MessageDB.
 */
package com.quateto.seller.message;

/**
 * 本地保存的推送消息（表结构见 DatabaseHelper）
 */
public class MessageVO {

	/**
	 * Boxed; set from the push's msgId by Long.valueOf.
	 */
	private Long id;
	/**
	 * One of PushMessageReceiver's TYPE_ constants: 1, 2 or 3.
	 */
	private int type;
	private String title;
	private String content;
	/**
	 * Copied unchanged from the coverImage extra, so it is null when the push has none.
	 */
	private String coverImage;
	private String link;
	/**
	 * 0 means unread; PushMessageReceiver stores every new message with 0.
	 */
	private int isRead;
	/** yyyy-MM-dd HH:mm:ss */
	private String createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
