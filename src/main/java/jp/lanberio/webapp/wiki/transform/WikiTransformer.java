/*
 * Converts wiki-markup source text into HTML, using keyword-to-class mappings read from
 * WEB-INF/conf/wiki-tag.properties under the base path. transform first wraps page names in ENCODE
 * or ENCODE2 marker text, then passes the whole text through each configured DataTag class. It
 * then splits the text into lines and picks a DataLine class for each line by its leading keyword.
 * Finally it swaps the markers for anchors, so the steps must stay in this order for the markers
 * to survive until the end.
 */
package jp.lanberio.webapp.wiki.transform;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.lanberio.util.CacheProperties;
import jp.lanberio.util.ExtensionFilter;
import jp.lanberio.util.StringUtil;
import jp.lanberio.util.WebUtil;

import org.apache.oro.text.perl.Perl5Util;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.PatternMatcherInput;

public class WikiTransformer {

	String basePath_;
	String str_;
	File[] files_;

	CacheProperties properties_;
	/**
	 * Keyword to DataLine class name, built from every property key that does not contain "tag.".
	 */
	Map lineMap_ = new HashMap();
	// ソート済み、キーワードの検索に用いる。
	String[] keywords_;
	/**
	 * DataTag class names from the "tag" property, applied one after another in this order.
	 */
	String[] dataTags_;

	public WikiTransformer(String basePath, String source, File[] files) {
		basePath_ = basePath;
		str_ = source;
		files_ = files;
		init();
	}

	private void init() {
		String configPath = basePath_ + "WEB-INF/conf/wiki-tag.properties";
		properties_ = CacheProperties.getInstance(new File(configPath), "UTF-8");
		for (Iterator i = properties_.keySet().iterator(); i.hasNext();) {
			// keysetには.を含むキーも含まれている。
			String keyword = (String) i.next();
			// tag.はデータ処理用。
			if (keyword.indexOf("tag.") == -1) {
				lineMap_.put(keyword, properties_.getProperty(keyword));
			}
		}
		keywords_ = (String[]) lineMap_.keySet().toArray(new String[0]);
		// getDataLine takes the first keyword in this order that starts a line, so the comparator
		// decides which keyword wins when one is a prefix of another.
		Arrays.sort(keywords_, new DataLineComparator());
		dataTags_ = properties_.getPropertyArray("tag");
	}

	/**
	 * Uses files_ as the list of existing pages, with each file name minus its extension as a page
	 * name. A name passing isAutoLink is wrapped wherever it appears, and its brackets are then
	 * dropped. Other names are wrapped only inside [[ ]]. For example, "[[Foo]]" with Foo.txt
	 * becomes "ENCODE{Foo}ENCODE".
	 */
	private String addWikiTagURLEscape(String src) {
		String tmp = src;
		Perl5Util util = new Perl5Util();
		String pageName;
		for (int i = 0; i < files_.length; i++) {
			pageName = ExtensionFilter.removeExtention(files_[i].getName());
			String quoted = Perl5Compiler.quotemeta(pageName);
			if (isAutoLink(pageName)) {
				// The wrapped name must be preceded by the start of the text or by a character
				// other than '=', '^' or '"'.
				tmp = util.substitute("s!([^=^\\\"]|^)(" + quoted
						+ ")!$1ENCODE{$2}ENCODE!g", tmp);
				// 二重エンコードを避ける。
				tmp = util.substitute("s!([^=^\\\"]|^)\\[\\[(ENCODE{"
						+ quoted + "}ENCODE)\\]\\]!$1$2!g", tmp);
			} else {
				tmp = util.substitute("s!([^=^\\\"]|^)\\[\\[(" + quoted
						+ ")\\]\\]!$1ENCODE{$2}ENCODE!g", tmp);
			}
		    tmp = util.substitute("s!([^=^\\\"]|^)\\[\\[(" + quoted
					+ ")\\]\\]!$1ENCODE{$2}ENCODE!g", tmp);
		}
		PatternMatcherInput input = new PatternMatcherInput(tmp);
		// Any [[name]] still left matches no file and becomes ENCODE2{name}ENCODE2.
		while (util.match("m!\\[\\[(.*?)\\]\\]!", input)) {
			pageName = util.group(1);
			tmp = util.substitute("s!([^=^\\\"]|^)\\[\\[(" + Perl5Compiler.quotemeta(pageName)
					+ ")\\]\\]!$1ENCODE2{$2}ENCODE2!g", tmp);
		}
		return tmp;
	}

	/**
	 * PageNameが自動リンクであるかどうかを調べる
	 */
	static boolean isAutoLink(String pageName) {
		if (!StringUtil.containsChar(pageName,
				"1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")) {
			return false;
		}
		int upper = 0;
		for (int i = 0; i < pageName.length(); i++) {
			char c = pageName.charAt(i);
			if ('A' <= c && c <= 'Z') {
				upper++;
			}
		}
		return upper > 1;
	}

	private String addWikiTagURL(String src) {
		String tmp = src;
		Perl5Util util = new Perl5Util();
		String pageName;
		for (int i = 0; i < files_.length; i++) {
			pageName = ExtensionFilter.removeExtention(files_[i].getName());
			String quoted = Perl5Compiler.quotemeta(pageName);
			// ENCODE{Foo}ENCODE becomes a link to the current URL with pid set to the URL-encoded
			// name.
			tmp = util.substitute("s!(ENCODE{" + quoted + "}ENCODE)" + "!<a href="
					+ WebUtil.getCurrentURL() + "?pid="
					+ WebUtil.encodeURL(pageName) + ">" + quoted + "</a>" + "!g", tmp);
		}
		PatternMatcherInput input = new PatternMatcherInput(tmp);
		while (util.match("m!\\ENCODE2{(.*?)}ENCODE2!", input)) {
			pageName = util.group(1);
			// Names of pages that do not exist get a "?" link with wiki_action=create, followed by
			// the name as plain text.
			tmp = util.substitute("s!ENCODE2{(" + Perl5Compiler.quotemeta(pageName) + ")}ENCODE2!<a href=" 
					+ WebUtil.getCurrentURL() + "?" + "wiki_action=create&pid=" 
					+ WebUtil.encodeURL(pageName) + ">?</a>$1"
			        + "!g", tmp);
		}
		return tmp;
	}

	private String getReplacedSimpleTags() {
		try {
			String tmp = str_ + "\n";
			for (int i = 0; i < dataTags_.length; i++) {
				// Each tag is created fresh by reflection, and each takes the previous tag's
				// output.
				tmp = createDataTag(dataTags_[i]).get(tmp);
			}
			return tmp;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private DataTag createDataTag(String dataTag) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException {
		return (DataTag) Class.forName(dataTag).newInstance();
	}

	public String transform() {
		try {
			StringBuffer buf = new StringBuffer();
			str_ = addWikiTagURLEscape(str_);
			String[] datas = StringUtil.split(getReplacedSimpleTags(), "\n");
			DataLine dataLine = new BasicDataLine();
			// An empty BasicDataLine stands in for the line before the first, so the first line's
			// openTag has a predecessor.
			dataLine.init("");
			for (int i = 0; i < datas.length; i++) {
				String data = datas[i];
				DataLine newLine = getDataLine(data);
				// The previous line closes knowing the next line, and the new line opens knowing
				// the previous one, so block tags open and close only where the line type changes.
				buf.append(dataLine.closeTag(newLine));
				buf.append(newLine.openTag(dataLine));
				dataLine = newLine;
				buf.append(dataLine.get());
			}
			return addWikiTagURL(buf.toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private DataLine getDataLine(String data) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException {
		for (int i = 0; i < keywords_.length; i++) {
			String keyword = keywords_[i];
			if (fastIndex(data, keyword)) {
				DataLine dataLine = createDataLine((String) lineMap_
						.get(keyword));
				dataLine.init(data);
				return dataLine;
			}
		}
		DataLine dataLine = new BasicDataLine();
		dataLine.init(data);
		return dataLine;
	}

	private DataLine createDataLine(String dataLine)
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		return (DataLine) Class.forName(dataLine).newInstance();
	}

	// キーワードが行頭にあるかどうかを調べる
	private static boolean fastIndex(String text, String keyword) {
		// Matches only as a prefix: keyword "*" matches "*title" but not "a*b", where indexOf
		// gives 1.
		int index = text.indexOf(keyword);
		return index == 0;
	}
}
