/*
 * Sorts scanner items whose type or name contains the marker text ahead of the rest; ties return
 * 0, so a stable sort keeps their order.
 */
package com.example.feishunet.ui.scanner

// “飞鼠组网”排序比较器：含飞鼠组网的条目在前，其余保持原顺序。
class FlyMouseFirstComparator : Comparator<ScannerItem> {
    override fun compare(first: ScannerItem, second: ScannerItem): Int {
        val secondIsFlyMouse = isFlyMouseGroup(second)
        val firstIsFlyMouse = isFlyMouseGroup(first)

        // The arguments are swapped so that true sorts before false: a marked first item and an
        // unmarked second one give compareValues(false, true), which is negative.
        return compareValues(secondIsFlyMouse, firstIsFlyMouse)
    }

    // 根据 type 或 name 字段判定是否飞鼠组网分组。
    private fun isFlyMouseGroup(item: ScannerItem): Boolean {
        return item.type.contains("飞鼠组网") || item.name.contains("飞鼠组网")
    }
}
