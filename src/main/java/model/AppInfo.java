package model;

public final class AppInfo implements Cloneable {


	public String title = "";
	public String subtitle="";
	public String url = "";
	public String content = "";
	public String author= "";
	public String imagePath = "";
	public String linkUrl= "";
	public String source= "";
	public String date= "";
    public int count;
	public String tag;
	public long timestamp;
	public int priority;
	public String category;
	public String summary;
	public String extra;
	public long duration;
	public int level;

	/**
	 * Every String field starts empty rather than null, including tag, category, summary and
	 * extra, which have no initializer of their own.
	 */
	public AppInfo(){
		count = 0;
		timestamp = 0;
		priority = 0;
		duration = 0;
		level = 0;

		title = "";
		subtitle = "";
		url = "";
		content = "";
		author = "";
		imagePath = "";
		linkUrl = "";
		source = "";
		date = "";
		tag = "";
		category = "";
		summary = "";
		extra = "";
	}
}
