/*
 * Fills a ServerItemGroup from server-list XML as XmlReader streams through it. A category element
 * whose first attribute equals group.categoryKey starts collection. Each item element inside it
 * becomes a ServerItem built from its tag and content children. Closing that category ends the
 * parse. The group's inCategory and currentItem fields carry state between the start and end
 * handlers.
 */
package com.pelvivel.lw.debug.server;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.pelvivel.lw.debug.util.XmlReader;

class ServerXmlHandler implements XmlReader.XmlParseCallback
{

    final ServerItemGroup group;

    ServerXmlHandler(ServerItemGroup group){
        this.group = group;
    }

    @Override
    public void onStartTag(XmlPullParser parse) {
        String target = parse.getName();

        //find category
        if(target.equals("category") && parse.getAttributeValue(0).equals(group.categoryKey)){
            group.categoryName = parse.getAttributeValue(1);
            group.inCategory = true;
        }

        if(group.inCategory){

            if(target.equals("item")){
                group.currentItem = new ServerItem();
            }

            if(target.equals("tag")){
                try {
                    // nextText leaves the parser on this element's end tag. XmlReader then calls
                    // next() past it, so onEndTag never sees tag or content ends.
                    String text = parse.nextText();
                    group.currentItem.setTag(text);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(target.equals("content")){
                try {
                    String comment = parse.nextText();
                    // Content text is stored as the COMMENT field, and any item that has it is
                    // marked COMMON.
                    group.currentItem.setField(ServerItem.ItemFieldType.COMMENT, comment);
                    group.currentItem.setCategory(ServerItem.ItemCategory.COMMON);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onEndTag(XmlPullParser parse) {
        boolean groupEnd = false;
        if(parse.getName().equals("category")){
            //leave category
            if(group.inCategory){
                // Returning true makes XmlReader stop, so categories after the matching one are
                // never read.
                group.itemCount = group.items.size();
                group.inCategory = false;
                groupEnd = true;
            }
        }else if(parse.getName().equals("item")){
            if(group.inCategory){
                //add new item
                group.items.add(group.currentItem);
                group.currentItem = null;
            }
        }
        return groupEnd;
    }

    @Override
    public void onDocumentStart() {}

    @Override
    public void onDocumentEnd() {}

}
