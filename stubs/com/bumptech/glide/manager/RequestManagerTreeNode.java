// Stand-in for Glide's request manager tree node.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
