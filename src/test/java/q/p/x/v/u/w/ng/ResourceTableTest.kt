package q.p.x.v.u.w.ng

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** The generated R keeps every name and number of the R$*.java tables that the code was written against. */
class ResourceTableTest {
    @Test
    fun generatedRHoldsEveryTableEntryWithItsNumber() {
        val tables = File("src/main/java/q/p/x/v/u/w/ng").listFiles { f -> f.name.matches(Regex("R\\$\\w+\\.java")) }!!
        var checked = 0
        for (table in tables) {
            val kind = table.name.removePrefix("R$").removeSuffix(".java")
            val generated = Class.forName("q.p.x.v.u.w.ng.R$$kind")
            for (m in Regex("public static int (\\w+) = (\\d+);").findAll(table.readText())) {
                val (name, value) = m.destructured
                assertEquals("$kind.$name", value.toInt(), generated.getField(name).getInt(null))
                checked++
            }
        }
        assertEquals(1100, checked)
    }
}
