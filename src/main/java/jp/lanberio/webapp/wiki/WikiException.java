/*
 * A checked exception that carries only a message, with no cause attached.
 */
package jp.lanberio.webapp.wiki;

/**
 * Wikiの動作中に発生する例外です。
 */
public class WikiException extends Exception
{
    public WikiException(String message){
        super(message);
    }

}
