package com.calrenia.portlet.wiki.services;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.calrenia.portlet.wiki.util.WikiUtil;

import jp.lanberio.webapp.wiki.WikiException;

import org.apache.commons.fileupload.FileItem;
import org.apache.turbine.util.RunData;
import org.apache.turbine.util.parser.ParameterParser;

/**
 * Stores an uploaded page as <PageName>.txt in the wiki folder, keeping the text it replaces as
 * <PageName>.bak.
 */
public class WikiUploadService {
    /**
     * Null until init runs, and store expects init to have run first: a null parent File resolves
     * the page name against the working directory instead of the wiki folder.
     */
    private static File wikiDir_;

    public static boolean isInit() {
        return wikiDir_ != null;
    }

    /**
     * Resolves the wiki folder through the request's servlet context and creates it when missing.
     */
    public static synchronized void init(RunData data) {
        File dir = new File(data.getServletContext().getRealPath("/"), WikiUtil.WIKI_PATH);
        // Does nothing when the folder already exists, so calling init again keeps the pages.
        dir.mkdirs();
        wikiDir_ = dir;
    }

    /**
     * Writes the file of parameter "file" as the page named by parameter "pid"; a bad name or no
     * file stores nothing and leaves the reason as the message of data.
     */
    public static synchronized void store(RunData data) {
        ParameterParser params = data.getParameters();
        String pid = params.getString("pid");
        try {
            // Checked before pid becomes part of a file name, so names such as ../x or a/b cannot
            // place a file outside the wiki folder.
            if (!jp.lanberio.webapp.wiki.WikiUtil.validWikiWordName(pid)) {
                throw new WikiException("Invalid page name: " + pid);
            }
            FileItem file = params.getFileItem("file");
            // An empty upload is refused, so it can neither blank a page nor replace its backup.
            if (file == null || file.getSize() == 0) {
                throw new WikiException("No file was uploaded for " + pid);
            }
            File page = new File(wikiDir_, pid + ".txt");
            // Only one earlier version is kept: each upload overwrites the previous .bak. If the
            // move fails, the write below is skipped and the page stays as it was.
            if (page.exists()) {
                Files.move(page.toPath(), new File(wikiDir_, pid + ".bak").toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
            // If this write fails after the move, the old text is left only in the .bak file.
            Files.write(page.toPath(), file.get());
        } catch (WikiException ex) {
            data.setMessage(ex.getMessage());
        } catch (IOException ex) {
            data.setMessage("Could not store " + pid + ": " + ex.getMessage());
        }
    }
}
