package app.insights.report

import app.common.empty
import app.common.space
import d2.b0_2
import j2.i_2
import j2.p_2
import k0.u0_2
import o0.l_2
import o0.n_2
import ui.theme.ColorPalette
import y1.d_2
import y1.h0_2
import y1.r_2

object ResultsParser {

    fun formatResults(text: String, composer: l_2, changed: Int): d_2 {
        // Every return must be preceded by composer.Q(), so both the early postscript exit and the
        // normal exit call it.
        composer.g(1381415858)
        // This guarded call is paired with n_2.U() under the same check at each exit.
        if (n_2.K()) {
            n_2.V(1381415858, changed, -1, "com.example.breeze.insights.utils.ResultsParser.buildResultFormattedString (ResultsParser.kt:25)")
        }

        val body = u0_2.a.c(composer, u0_2.b).a()
        val bg = h0_2.c(body, ColorPalette.Instance.accent(), m2.r_2.f(15), b0_2.b.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777208, null)
        val title1 = r_2(null, null, m2.r_2.f(22), null, null, null, null, null, null, 507, null)

        val builder = d_2.a_2(0, 1, null)

        // Six-hash headings become "**" markers, so "###### Tip" is handled as "**Tip" by the bold
        // branch and not by the "###" branch.
        val h5 = text.replace("###### ", "**")

        // Text with no "###", "**" or postscript marker is appended whole in the base style.
        if (isPlainLine(text)) {
            this.appendFormatted(builder, title1, bg, text)
        } else {
            // Any exception from here on falls back to appending the original text. Content
            // appended before the failure stays in the builder, ahead of that text.
            try {
                // The postscript layout is built on its own builder and returned directly, so none
                // of the heading or bullet handling applies to it.
                if (text.contains("![postscript](postscript.png)")) {
                    val d2 = this.buildPostscript(text, title1, bg)

                    if (n_2.K()) {
                        n_2.U()
                    }

                    composer.Q()
                    return d2
                } else {
                    var line = h5
                    // h1 is the rest of the first line after the first "###". For example,
                    // "Intro\n### Summary\nrest" gives " Summary".
                    val h1 = line.substringAfter("###", String.empty).substringBefore("\n", String.empty)
                    if (h1.isNotEmpty()) {
                        run {
                            // Each value taken from l or m is handed back to j in a finally,
                            // innermost first, so the nesting unwinds even if an append throws.
                            val style = builder.l(title1)

                            try {
                                val style2 = builder.m(bg.M())

                                try {
                                    // The text before the heading is written with its trailing
                                    // newline dropped.
                                    builder.f(line.substringBefore("###" + h1).removeSuffix("\n"))
                                } finally {
                                    builder.j(style2)
                                }
                            } finally {
                                builder.j(style)
                            }
                        }

                        val b2 = r_2.b(title1, null, null, m2.r_2.f(8), null, null, null, null, null, null, 507, null)
                        run {
                            val style = builder.l(b2)

                            try {
                                val st1 = b0_2.b
                                val bg2 = h0_2.c(bg, 0L, m2.r_2.f(17), st1.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777209, null)
                                val style2 = builder.m(bg2.M())

                                try {
                                    builder.f("\n")
                                    // The single leading space after "###" is removed before the
                                    // heading is written.
                                    builder.f(h1.removePrefix(String.space))
                                    builder.f("\n" + String.space)
                                } finally {
                                    builder.j(style2)
                                }
                            } finally {
                                builder.j(style)
                            }
                        }

                        // Parsing continues from the original text after h1, with the six-hash
                        // replacement applied again.
                        line = text.substringAfter(h1).replace("###### ", "**")
                    }

                    // h6 is the rest of the line after the first "**". For example, "**Score**\n"
                    // gives "Score**", closing marker included.
                    val h6 = line.substringAfter("**", String.empty).substringBefore("\n", String.empty)
                    if (h6.isNotEmpty()) {
                        run {
                            val style = builder.l(title1)

                            try {
                                val style2 = builder.m(bg.M())

                                try {
                                    builder.f(line.substringBefore("**" + h6).removeSuffix("\n").trim())
                                } finally {
                                    builder.j(style2)
                                }
                            } finally {
                                builder.j(style)
                            }
                        }

                        val b2 = r_2.b(title1, null, null, m2.r_2.f(4), null, null, null, null, null, null, 507, null)
                        run {
                            val style = builder.l(b2)

                            try {
                                builder.f("\n")

                                var h3 = h6
                                val st1 = b0_2.b
                                val h4 = h0_2.c(bg, 0L, 0L, st1.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777211, null)
                                val style2 = builder.m(h4.M())

                                try {
                                    builder.f(h3)
                                } finally {
                                    builder.j(style2)
                                }

                                builder.f("\n" + String.space)
                            } finally {
                                builder.j(style)
                            }
                        }

                        // This continues from the original text, so the six-hash replacement is
                        // not applied to what follows h6.
                        line = text.substringAfter(h6)
                    }

                    // Any remaining "*" turns the rest into bullets. Each piece between asterisks
                    // becomes one item.
                    if (line.contains("*")) {
                        val paragraph2 = r_2.b(title1, null, null, 0L, p_2(m2.r_2.f(8), 0L, 2, null), null, null, null, null, null, 503, null)
                        val style = builder.l(paragraph2)

                        try {
                            // Pieces that are a lone newline once spaces are removed are dropped.
                            // Other pieces, including empty ones, each get a bullet.
                            val filter = line.split("*").filter { it.replace(String.space, String.empty) != "\n" }
                            val iterator = filter.iterator()

                            while (iterator.hasNext()) {
                                val st = iterator.next()
                                run {
                                    val bg3 = h0_2.c(bg, ColorPalette.Instance.accent(), m2.r_2.f(14), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777212, null)
                                    val style3 = builder.m(bg3.M())

                                    try {
                                        // The bullet glyph uses the accent colour and a larger
                                        // size, separate from the item text.
                                        builder.f("\u2022")
                                    } finally {
                                        builder.j(style3)
                                    }
                                    val style2 = builder.m(bg.M())

                                    try {
                                        builder.f(st)
                                    } finally {
                                        builder.j(style2)
                                    }

                                }
                            }
                        } finally {
                            builder.j(style)
                        }
                    } else {
                        this.appendFormatted(builder, title1, bg, line)
                    }

                }
            } catch (e: Exception) {
                this.appendFormatted(builder, title1, bg, text)
            }

        }

        val result = builder.n()
        if (n_2.K()) {
            n_2.U()
        }

        composer.Q()
        return result
    }

    private fun appendFormatted(builder: d_2.a_2, paragraphStyle: r_2, textStyle: h0_2, text: String) {
        val style = builder.l(paragraphStyle)

        try {
            val style2 = builder.m(textStyle.M())

            try {
                builder.f(text)
            } finally {
                builder.j(style2)
            }
        } finally {
            builder.j(style)
        }
    }

    private fun buildPostscript(text: String, title: r_2, stAlt: h0_2): d_2 {
        val builder = d_2.a_2(0, 1, null)
        // Only the first marker splits the text. The marker itself is never written, and the
        // newlines next to it are trimmed.
        val imgText = text.substringBefore("![postscript](postscript.png)").removeSuffix("\n")
        val imgSrc = text.substringAfter("![postscript](postscript.png)").removePrefix("\n")

        val style = builder.l(title)

        try {
            val style2 = builder.m(stAlt.M())

            try {
                builder.f(imgText)
            } finally {
                builder.j(style2)
            }
        } finally {
            builder.j(style)
        }

        run {
            val s2 = r_2.b(title, i_2.g(i_2.b.a()), null, m2.r_2.f(8), null, null, null, null, null, null, 506, null)
            val style = builder.l(s2)

            try {
                builder.f("\n")
                val bg = h0_2.c(stAlt, ColorPalette.Instance.accent(), m2.r_2.f(10), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777212, null)
                val style2 = builder.m(bg.M())

                try {
                    // A centred separator row is placed between the text before and after the
                    // marker.
                    builder.f("•  •  •")
                } finally {
                    builder.j(style2)
                }
            } finally {
                builder.j(style)
            }

        }

        val style3 = builder.l(title)

        try {
            val st = h0_2.c(stAlt, 0L, 0L, b0_2.b.e(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777211, null).M()
            val spanStyle = builder.m(st)

            try {
                builder.f(imgSrc)
            } finally {
                builder.j(spanStyle)
            }
        } finally {
            builder.j(style3)
        }

        return builder.n()
    }

    private fun isPlainLine(text: String): Boolean {
        return !text.contains("###") && !text.contains("**") && !text.contains("![postscript](postscript.png)")
    }
}
