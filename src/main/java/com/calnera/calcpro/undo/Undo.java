/*
 * Keeps up to about 2000 earlier (text, index) states for undo. addUndo ignores filtered text and
 * a non-positive index. It pushes the previously held item onto the list and holds the new one, so
 * the newest state is not undoable until another arrives. getUndo pops the last entry and makes it
 * the held item.
 */
package com.calnera.calcpro.undo;

import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.model.ModelUndo;

import java.util.ArrayList;
import java.util.List;

public class Undo {
    private ModelUndo item;
    private final List<ModelUndo> list;
    public Undo(){
        list = new ArrayList<>();
    }

    public void addUndo(String text, int index){
        if (text.contains("Solove")) return;
        if (text.contains("→")) return;
        if (text.contains("?")) return;
        if (UtilsNew.isEmpty(text)) return;
        if (index <= 0) return;
        // Example: adding A then B leaves list [A] and holds B; getUndo then returns A and empties
        // the list.
        if (item != null){
            list.add(item);
        }
        item = new ModelUndo(text, index);
        // The size can pass 2000 by one before the oldest entry is dropped, so the cap holds after
        // each call.
        if (list.size() > 2000){
            list.remove(0);
        }
    }

    public ModelUndo getUndo(){
        int size = list.size();
        if (size > 0){
            item = list.get(size-1);
            list.remove(size-1);
            return item;
        }
        return null;
    }
}
