// Stand-in for BRVAH 4's com.chad.library.adapter4.BaseNodeAdapter, which the served 4.1.4 lacks.
package com.chad.library.adapter4;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.ranges.IntRange;

/**
 * Shows a tree of plain node objects as one flat list: each open node is followed by its children
 * (and, for open children, theirs). The subclass tells a node's children and which nodes start
 * open; open and close expand and collapse a node in place.
 */
public abstract class BaseNodeAdapter extends BaseQuickAdapter<Object, RecyclerView.ViewHolder> {

    /** The shown nodes that are open. */
    private final List<Object> openNodes = new ArrayList<>();
    /** The shown nodes that close() collapsed; they stay closed across submitList(list, false). */
    private final List<Object> closedNodes = new ArrayList<>();

    /**
     * The children of parent, which sits at position in the flat list; null when it has none.
     */
    public abstract List<Object> getChildNodeList(int position, Object parent);

    /**
     * Whether item, at position in the flat list, opens when it is first shown.
     */
    public abstract boolean isInitialOpen(int position, Object item);

    /**
     * Whether two node objects stand for the same node, so that a new object for a node keeps the
     * open or closed state of the old one.
     */
    public abstract boolean isSameNode(Object item1, Object item2);

    /**
     * Shows the roots of list, each followed by the children of the open ones. With resetOpenState
     * true every node opens as isInitialOpen says. With false a node the same as one shown before
     * (isSameNode) keeps that one's state, and any other node opens as isInitialOpen says.
     */
    public void submitList(List<?> list, boolean resetOpenState) {
        List<Object> knownOpen = resetOpenState ? Collections.emptyList() : new ArrayList<>(openNodes);
        List<Object> knownClosed = resetOpenState ? Collections.emptyList() : new ArrayList<>(closedNodes);
        openNodes.clear();
        closedNodes.clear();
        List<Object> flat = new ArrayList<>();
        if (list != null) {
            for (Object root : list) {
                addNode(flat, 0, root, knownOpen, knownClosed);
            }
        }
        submitList(flat);
    }

    /**
     * Expands the node at position. False when there is no node there or it is already open.
     */
    public boolean open(int position) {
        if (position < 0 || position >= getItems().size()) {
            return false;
        }
        Object node = getItems().get(position);
        if (isOpened(node)) {
            return false;
        }
        removeSame(closedNodes, node);
        openNodes.add(node);
        List<Object> shown = new ArrayList<>();
        List<Object> children = getChildNodeList(position, node);
        if (children != null) {
            List<Object> knownClosed = new ArrayList<>(closedNodes);
            for (Object child : children) {
                addNode(shown, position + 1, child, Collections.emptyList(), knownClosed);
            }
        }
        notifyItemChanged(position);
        addAll(position + 1, shown);
        return true;
    }

    /**
     * Collapses the node at position, hiding all its shown descendants. False when there is no node
     * there or it is not open.
     */
    public boolean close(int position) {
        if (position < 0 || position >= getItems().size()) {
            return false;
        }
        Object node = getItems().get(position);
        if (!isOpened(node)) {
            return false;
        }
        int count = forgetShownDescendants(position, node);
        removeSame(openNodes, node);
        closedNodes.add(node);
        count = Math.min(count, getItems().size() - position - 1);
        notifyItemChanged(position);
        if (count > 0) {
            removeAtRange(new IntRange(position + 1, position + count));
        }
        return true;
    }

    /**
     * Whether node (the shown object itself) is open.
     */
    public boolean isOpened(Object node) {
        return indexOfSame(openNodes, node) >= 0;
    }

    /**
     * Appends node to flat (whose first element sits at offset in the whole list), then, if the
     * node is open, its children.
     */
    private void addNode(List<Object> flat, int offset, Object node, List<Object> knownOpen, List<Object> knownClosed) {
        int position = offset + flat.size();
        flat.add(node);
        boolean open;
        if (containsSameNode(knownOpen, node)) {
            open = true;
        } else if (containsSameNode(knownClosed, node)) {
            open = false;
            if (indexOfSame(closedNodes, node) < 0) {
                closedNodes.add(node);
            }
        } else {
            open = isInitialOpen(position, node);
        }
        if (!open) {
            return;
        }
        openNodes.add(node);
        List<Object> children = getChildNodeList(position, node);
        if (children != null) {
            for (Object child : children) {
                addNode(flat, offset, child, knownOpen, knownClosed);
            }
        }
    }

    /**
     * Counts the rows shown below the open node at position and drops the open marks of the nodes
     * in them.
     */
    private int forgetShownDescendants(int position, Object node) {
        List<Object> children = getChildNodeList(position, node);
        if (children == null) {
            return 0;
        }
        int count = 0;
        for (Object child : children) {
            count++;
            if (removeSame(openNodes, child)) {
                count += forgetShownDescendants(position + count, child);
            }
        }
        return count;
    }

    private boolean containsSameNode(List<Object> nodes, Object node) {
        for (Object known : nodes) {
            if (known == node || isSameNode(known, node)) {
                return true;
            }
        }
        return false;
    }

    private static int indexOfSame(List<Object> nodes, Object node) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) == node) {
                return i;
            }
        }
        return -1;
    }

    private static boolean removeSame(List<Object> nodes, Object node) {
        int index = indexOfSame(nodes, node);
        if (index < 0) {
            return false;
        }
        nodes.remove(index);
        return true;
    }
}
