package com.example.feishunet.ui.scanner

// “飞鼠组网”排序比较器：含飞鼠组网的条目在前，其余保持原顺序。
class FlyMouseFirstComparator : Comparator<ScannerItem> {
    override fun compare(o: ScannerItem, o1: ScannerItem): Int {
        val o1Fly = isFlyMouseGroup(o1)
        val o0Fly = isFlyMouseGroup(o)

        // Swapped arguments put true before false; ties return 0, so stable sorts keep the
        // original order.
        return compareValues(o1Fly, o0Fly)
    }

    // 根据 type 或 name 字段判定是否飞鼠组网分组。
    private fun isFlyMouseGroup(item: ScannerItem): Boolean {
        return item.type.contains("飞鼠组网") || item.name.contains("飞鼠组网")
    }
}
