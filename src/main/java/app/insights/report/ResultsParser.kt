/*
 * Turns a markdown-like result string into a styled AnnotatedString for Compose. formatResults
 * looks for a "###" heading, a "**" bold line and "*" bullets, in that order, and appends each
 * section to one builder with nested paragraph and span styles that are popped innermost first.
 * Text with none of the markers goes through appendFormatted whole, and so does any exception
 * caught around the parsing. The postscript image marker instead hands off to buildPostscript,
 * which returns its own AnnotatedString. The text styles come from MaterialTheme body1, so
 * formatResults has to run inside composition.
 */
package app.insights.report

import app.common.empty
import app.common.space
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette

object ResultsParser {

    @Composable
    fun formatResults(text: String): AnnotatedString {
        // The base style is body1 in the accent colour at 15sp ExtraLight, and every section
        // copies it; title1 gives paragraphs a 22sp line height.
        val body = MaterialTheme.typography.body1
        val bg = body.copy(color = ColorPalette.Instance.accent(), fontSize = 15.sp, fontWeight = FontWeight.ExtraLight)
        val title1 = ParagraphStyle(lineHeight = 22.sp)

        val builder = AnnotatedString.Builder()

        // Six-hash headings become "**" so they take the bold-line branch below instead of the
        // "###" one.
        val h5 = text.replace("###### ", "**")

        if (isPlainLine(text)) {
            this.appendFormatted(builder, title1, bg, text)
        } else {
            try {
                // Returns at once with buildPostscript's own result, so nothing added to this
                // builder is used.
                if (text.contains("![postscript](postscript.png)")) {
                    val d2 = this.buildPostscript(text, title1, bg)
                    return d2
                } else {
                    var line = h5
                    // The heading is the text between the first "###" and the next newline; for
                    // "Intro\n### Sleep\nrest" it is " Sleep".
                    val h1 = line.substringAfter("###", String.empty).substringBefore("\n", String.empty)
                    if (h1.isNotEmpty()) {
                        run {
                            // Each index pushStyle returns is handed back to pop in a finally,
                            // innermost first, so the nesting unwinds even if an append throws.
                            val style = builder.pushStyle(title1)

                            try {
                                val style2 = builder.pushStyle(bg.toSpanStyle())

                                try {
                                    // The text before the heading with its trailing newline
                                    // removed; in the example this is "Intro".
                                    builder.append(line.substringBefore("###" + h1).removeSuffix("\n"))
                                } finally {
                                    builder.pop(style2)
                                }
                            } finally {
                                builder.pop(style)
                            }
                        }

                        // A tighter 8sp line height keeps the 17sp Black heading close to the text
                        // around it.
                        val b2 = title1.copy(lineHeight = 8.sp)
                        run {
                            val style = builder.pushStyle(b2)

                            try {
                                val bg2 = bg.copy(fontSize = 17.sp, fontWeight = FontWeight.Black)
                                val style2 = builder.pushStyle(bg2.toSpanStyle())

                                try {
                                    builder.append("\n")
                                    builder.append(h1.removePrefix(String.space))
                                    builder.append("\n" + String.space)
                                } finally {
                                    builder.pop(style2)
                                }
                            } finally {
                                builder.pop(style)
                            }
                        }

                        // Parsing continues after the first occurrence of the heading in the
                        // original text, "\nrest" in the example, with the six-hash replacement
                        // applied again.
                        line = text.substringAfter(h1).replace("###### ", "**")
                    }

                    // The bold line runs from the first "**" to the next newline, so "**Mood**"
                    // yields "Mood**".
                    val h6 = line.substringAfter("**", String.empty).substringBefore("\n", String.empty)
                    if (h6.isNotEmpty()) {
                        run {
                            val style = builder.pushStyle(title1)

                            try {
                                val style2 = builder.pushStyle(bg.toSpanStyle())

                                try {
                                    // The text ahead of the bold line is trimmed before it is
                                    // appended.
                                    builder.append(line.substringBefore("**" + h6).removeSuffix("\n").trim())
                                } finally {
                                    builder.pop(style2)
                                }
                            } finally {
                                builder.pop(style)
                            }
                        }

                        val b2 = title1.copy(lineHeight = 4.sp)
                        run {
                            val style = builder.pushStyle(b2)

                            try {
                                builder.append("\n")

                                // Drops the closing marker, turning "Mood**" into "Mood".
                                var h3 = h6.removeSuffix("**")
                                val h4 = bg.copy(fontWeight = FontWeight.Black)
                                val style2 = builder.pushStyle(h4.toSpanStyle())

                                try {
                                    builder.append(h3)
                                } finally {
                                    builder.pop(style2)
                                }

                                builder.append("\n" + String.space)
                            } finally {
                                builder.pop(style)
                            }
                        }

                        // The rest of the original text after the first occurrence of the bold
                        // line then feeds the bullet step.
                        line = text.substringAfter(h6)
                    }

                    // Splitting on "*" means "\n* a\n* b" becomes "\n", " a\n", " b". The filter
                    // drops the piece that is only a newline once spaces are removed, which leaves
                    // two bullets, each keeping its own trailing newline as a separator.
                    if (line.contains("*")) {
                        // Every bullet paragraph is indented 8sp on its first line only.
                        val paragraph2 = title1.copy(textIndent = TextIndent(firstLine = 8.sp))
                        val style = builder.pushStyle(paragraph2)

                        try {
                            val filter = line.split("*").filter { it.replace(String.space, String.empty) != "\n" }
                            val iterator = filter.iterator()

                            while (iterator.hasNext()) {
                                val st = iterator.next()
                                run {
                                    val bg3 = bg.copy(color = ColorPalette.Instance.accent(), fontSize = 14.sp)
                                    val style3 = builder.pushStyle(bg3.toSpanStyle())

                                    try {
                                        // Each piece is led by a bullet glyph in a smaller 14sp
                                        // accent span, followed by the piece in the base style.
                                        builder.append("\u2022")
                                    } finally {
                                        builder.pop(style3)
                                    }
                                    val style2 = builder.pushStyle(bg.toSpanStyle())

                                    try {
                                        builder.append(st)
                                    } finally {
                                        builder.pop(style2)
                                    }

                                }
                            }
                        } finally {
                            builder.pop(style)
                        }
                    } else {
                        // Without asterisks the remainder goes in as one base-styled paragraph.
                        this.appendFormatted(builder, title1, bg, line)
                    }

                }
            } catch (e: Exception) {
                this.appendFormatted(builder, title1, bg, text)
            }

        }

        val result = builder.toAnnotatedString()
        return result
    }

    /**
     * Wraps the text in a paragraph style and then a span style, popping them in reverse order so
     * the builder's style stack stays balanced.
     */
    private fun appendFormatted(builder: AnnotatedString.Builder, paragraphStyle: ParagraphStyle, textStyle: TextStyle, text: String) {
        val style = builder.pushStyle(paragraphStyle)

        try {
            val style2 = builder.pushStyle(textStyle.toSpanStyle())

            try {
                builder.append(text)
            } finally {
                builder.pop(style2)
            }
        } finally {
            builder.pop(style)
        }
    }

    /**
     * Splits at the first postscript marker: for "Thanks\n![postscript](postscript.png)\nP.S. hi"
     * it emits "Thanks", then a centred row of dots, then "P.S. hi" in Light weight. Later markers
     * stay in the tail as literal text.
     */
    private fun buildPostscript(text: String, title: ParagraphStyle, stAlt: TextStyle): AnnotatedString {
        val builder = AnnotatedString.Builder()
        val imgText = text.substringBefore("![postscript](postscript.png)").removeSuffix("\n")
        val imgSrc = text.substringAfter("![postscript](postscript.png)").removePrefix("\n")

        val style = builder.pushStyle(title)

        try {
            val style2 = builder.pushStyle(stAlt.toSpanStyle())

            try {
                builder.append(imgText)
            } finally {
                builder.pop(style2)
            }
        } finally {
            builder.pop(style)
        }

        run {
            val s2 = title.copy(textAlign = TextAlign.Center, lineHeight = 8.sp)
            val style = builder.pushStyle(s2)

            try {
                // The newline starts the dot row on its own line within the centred 8sp paragraph.
                builder.append("\n")
                val bg = stAlt.copy(color = ColorPalette.Instance.accent(), fontSize = 10.sp)
                val style2 = builder.pushStyle(bg.toSpanStyle())

                try {
                    builder.append("•  •  •")
                } finally {
                    builder.pop(style2)
                }
            } finally {
                builder.pop(style)
            }

        }

        // The tail reuses the caller's paragraph style and lightens the weight of the passed text
        // style.
        val style3 = builder.pushStyle(title)

        try {
            val st = stAlt.copy(fontWeight = FontWeight.Light).toSpanStyle()
            val spanStyle = builder.pushStyle(st)

            try {
                builder.append(imgSrc)
            } finally {
                builder.pop(spanStyle)
            }
        } finally {
            builder.pop(style3)
        }

        return builder.toAnnotatedString()
    }

    private fun isPlainLine(text: String): Boolean {
        // True only when none of the three markers appear, which sends the text through
        // appendFormatted unchanged.
        return !text.contains("###") && !text.contains("**") && !text.contains("![postscript](postscript.png)")
    }
}
