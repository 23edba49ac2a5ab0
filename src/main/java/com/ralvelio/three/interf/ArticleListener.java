/*
 * Callbacks for an article being deleted or modified, keyed by its id.
 */
package com.ralvelio.three.interf;

public interface ArticleListener {

    void onDelete(String articleId);

    void onModify(String articleId, String oldCover);
}
