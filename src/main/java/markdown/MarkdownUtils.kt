/*
 * Names app.markdown.MarkdownHelper as MarkdownUtils within the markdown package.
 */
package markdown

typealias MarkdownUtils = app.markdown.MarkdownHelper
