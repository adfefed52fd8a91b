;; The languages that the code-health rules know, by file extension, with their programming style.
(ns hotspots-x-ray.recommendations.code-health.supported-languages
  (:require [clojure.string :as str]))

;; Style tags are plain strings, stored as the second element of each extension->language entry and
;; returned as :style by language-metadata.
(def procedural "procedural")
(def object-oriented "object-oriented")
(def functional "functional")

;; Keys are lower-case extensions without the dot; the extension is lower-cased before lookup, so
;; "MAIN.CPP" still maps to C++.
(def extension->language
  {"c" ["C" procedural] "h" ["C" procedural]
   "cc" ["C++" object-oriented] "cpp" ["C++" object-oriented] "cxx" ["C++" object-oriented] "hpp" ["C++" object-oriented]
   "java" ["Java" object-oriented] "cs" ["C#" object-oriented] "kt" ["Kotlin" object-oriented]
   "js" ["JavaScript" object-oriented] "jsx" ["JavaScript" object-oriented]
   "ts" ["TypeScript" object-oriented] "tsx" ["TypeScript" object-oriented]
   "go" ["Go" procedural] "php" ["PHP" object-oriented] "rs" ["Rust" procedural]
   "pl" ["Perl" procedural] "pm" ["Perl" procedural] "py" ["Python" object-oriented]
   "clj" ["Clojure" functional] "cljs" ["Clojure" functional] "cljc" ["Clojure" functional]
   "ex" ["Elixir" functional] "exs" ["Elixir" functional] "erl" ["Erlang" functional]})

(defn language-metadata
  "The {:language-name :style} of the file's language, or nil when it isn't supported."
  [file-name]
  ;; The regex takes the text after the last dot, provided no slash, backslash or further dot
  ;; follows: "src/a.b/Main.java" gives "java", while "Makefile" or "dir.d/file" match nothing.
  ;; some->> stops at a nil name or a failed match, giving nil.
  (when-let [[language-name style] (some->> file-name (re-find #"\.([^./\\]+)$") second str/lower-case extension->language)]
    {:language-name language-name :style style}))

;; Returns only the display name, e.g. "Kotlin"; nil for unsupported files.
(defn filename->language [file-name]
  (:language-name (language-metadata file-name)))

;; Single-line double- or single-quoted literals; a backslash escapes the next character, so an
;; escaped quote does not end the string.
(def ^:private quoted-strings #"\"(?:\\.|[^\"\\\n])*\"|'(?:\\.|[^'\\\n])*'")
(def ^:private c-comments #"//[^\n]*|/\*[\s\S]*?\*/")

(def ^:private language->rules
  "How a language marks its blocks (:braces or :indentation), its comments and its strings."
  ;; Clojure, Elixir and Erlang have names but no entry here, so language-rules gives nil for them.
  ;; Python alone uses indentation blocks and matches triple-quoted strings with optional prefixes
  ;; across lines before single-line ones.
  (let [braces {:blocks :braces :comments c-comments :strings quoted-strings}
        with-templates (assoc braces :strings #"`[^`]*`|\"(?:\\.|[^\"\\\n])*\"|'(?:\\.|[^'\\\n])*'")
        with-preprocessor (assoc braces :comments #"//[^\n]*|/\*[\s\S]*?\*/|(?m:^[ \t]*#[^\n]*)")]
    {"C" with-preprocessor "C++" with-preprocessor "C#" with-preprocessor
     "Java" braces "Kotlin" braces "Rust" braces
     "JavaScript" with-templates "TypeScript" with-templates "Go" with-templates
     "PHP" (assoc braces :comments #"//[^\n]*|#[^\n]*|/\*[\s\S]*?\*/")
     "Perl" (assoc braces :comments #"#[^\n]*")
     "Python" {:blocks :indentation :comments #"#[^\n]*"
               :strings #"(?s)[rRbBuUfF]*(?:\"\"\".*?\"\"\"|'''.*?''')|\"(?:\\.|[^\"\\\n])*\"|'(?:\\.|[^'\\\n])*'"}}))

(defn language-rules
  "The block, comment and string rules of the file's language, or nil when functions can't be
   found in it."
  [file-name]
  ;; Goes file name to extension to language name to rules; a nil at any step yields nil.
  (language->rules (filename->language file-name)))

(defn blank-out
  "Replaces the comments, and the strings too when strings? is set, with spaces; lines stay where
   they were."
  [{:keys [comments strings]} text strings?]
  ;; Strings come first in the alternation, so a comment marker inside a string is consumed with
  ;; the string. When strings? is false, matched strings are returned unchanged; every other match
  ;; has each non-newline character replaced by a space, keeping line count and columns.
  (str/replace text (re-pattern (str strings "|" comments))
               #(if (and (not strings?) (re-matches strings %)) % (str/replace % #"[^\n]" " "))))
