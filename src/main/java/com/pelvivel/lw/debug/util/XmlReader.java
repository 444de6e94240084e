/*
 * Drives an XmlPullParser over a UTF-8 stream and passes document-start, start-tag and end-tag
 * events to a callback. Parsing stops at document end or as soon as onEndTag returns true.
 */
package com.pelvivel.lw.debug.util;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlReader
{
    public static interface XmlParseCallback {
        void onDocumentStart();
        void onStartTag(XmlPullParser parse);
        boolean onEndTag(XmlPullParser parse);
        void onDocumentEnd();
    }

    public final String readerName = "XmlPullReader";

    XmlParseCallback callback;

    XmlPullParser parser;

    InputStream input;

    public XmlReader(InputStream source, XmlParseCallback callback){

        this.input = source;
        this.callback = callback;
        parser = Xml.newPullParser();
    }

    public void parse() throws IOException, XmlPullParserException {
        boolean breakParse = false;

        // The encoding is forced to UTF-8 whatever the XML declares.
        parser.setInput(input, "UTF-8");
        int eventType = parser.getEventType();
        while(eventType != XmlPullParser.END_DOCUMENT){

            switch(eventType){
                case XmlPullParser.START_DOCUMENT:
                    callback.onDocumentStart();

                    break;
                case XmlPullParser.START_TAG:
                    callback.onStartTag(parser);

                    break;
                case XmlPullParser.END_TAG:
                    breakParse = callback.onEndTag(parser);

                    break;
                case XmlPullParser.END_DOCUMENT:
                    callback.onDocumentEnd();

                    break;
            }

            // An early stop leaves the input stream open. The caller that supplied it must close
            // it.
            if(breakParse) break;

            // Text events are skipped. Callbacks that call nextText have already advanced the
            // parser to the matching end tag.
            eventType = parser.next();

        }
    }

}
