/*
 * A fixed level table in which each entry holds its id, a flower count and a goal count, with ids
 * running from 1 to 20 in list order.
 */
package flowers.logic

data class Level(
    val id: Int,
    val flowers: Int,
    val goals: Int
) {
    companion object {
        val all = listOf(
            Level(1, 5, 1),     // 1
            Level(2, 9, 2),     // 2
            Level(3, 13, 3),    // 3
            Level(4, 17, 4),    // 4
            Level(5, 19, 5),    // 5
            Level(6, 23, 7),    // 6
            Level(7, 26, 9),    // 7
            Level(8, 29, 11),   // 8
            Level(9, 31, 13),   // 9
            Level(10, 34, 15),  // 10
            Level(11, 37, 18),  // 11
            Level(12, 37, 20),  // 12
            Level(13, 35, 21),  // 13
            Level(14, 33, 22),  // 14
            Level(15, 27, 19),  // 15
            Level(16, 24, 17),  // 16
            Level(17, 20, 15),  // 17
            Level(18, 22, 17),  // 18
            Level(19, 25, 20),  // 19
            Level(20, 28, 24)   // 20
        )

        /**
         * A sentinel outside the table, with id -1, no flowers and 2 goals. first and last are the
         * two ends of the table.
         */
        val none = Level(-1, 0, goals = 2)
        val first = all[0]
        val last = all[all.lastIndex]
    }
}
