;; Finds the functions in a source file's text and gives each one as a map of qualified name,
;; 1-based inclusive start and end line, and body. parse chooses a scan from the :blocks value of
;; the language rules. For :braces it matches braces in the blanked code. For :indentation it
;; follows Python-style def and class blocks. Any other value gives no functions, and so does a
;; file with no language rules. all adds the active code size and the columns to every function.
;; The line-number lookups parse once and pick the innermost function around each line.
(ns hotspots-x-ray.recommendations.code-health.refactoring.function-extractor
  "When refactoring code, we need to take care when extracting its surrounding context. This is particularly true 
   in languages like JS and TS where there are multiple ways of defining a function. For example, a 
   JS function expression needs to also contain the variable/constant which the function is 
   bound to (e.g. const adder = function(a, b) { ... } )
   
   This module encapsulates the function extraction code so that it can be re-used across 
   our clients (IDE, CLI, etc.)."
  (:require [clojure.string :as string]
            [hotspots-x-ray.recommendations.code-health.supported-languages :as supported-languages]))

(defn- start-column-for
  [{:keys [body]}]
  ;; Counts the leading spaces and tabs of the body's first line, each tab as one column. For
  ;; example, "    def f():" gives 4.
  (count (re-find #"^[ \t]*" body)))

(defn- end-column-for
  [{:keys [body]}]
  ;; Gives the length of the body's last line. A body ending in "  }" gives 3.
  (count (last (string/split-lines body))))

(defn- with-column-metadata
  "An IDE needs to know the start column in order to highlight and insert code."
  [a-fn]
  ;; Both columns are derived from the :body text alone, so they describe the extracted text and
  ;; not the rest of the file.
  (assoc a-fn
         :start-column (start-column-for a-fn)
         :end-column (end-column-for a-fn)))

(defn- code-field
  [[_blanks _comments code]]
  code)

(defn- code-by-loco
  [language-rules lines]
  ;; Counts [blanks comments code]: a comment line is one where nothing but comments stand.
  (let [without-comments (string/split-lines (supported-languages/blank-out language-rules (string/join "\n" lines) false))
        kinds (map (fn [line stripped]
                     ;; A line is blank when it is blank in the original, a comment when only the
                     ;; blanked version is blank, and code otherwise. For example, "x = 1 // c",
                     ;; "// only" and "" give [1 1 1].
                     (cond (string/blank? line) :blank
                           (string/blank? stripped) :comment
                           :else :code))
                   lines
                   ;; map stops at its shorter input, so padding with "" keeps every original line
                   ;; classified. A line with no counterpart in the blanked text counts as a
                   ;; comment, or as blank if it is blank itself.
                   (concat without-comments (repeat "")))
        counts (frequencies kinds)]
    [(counts :blank 0) (counts :comment 0) (counts :code 0)]))

(defn- with-active-code-size
  [language-rules a-fn]
  ;; Only the code count is kept, so blank lines and comment-only lines never add to a function's
  ;; size.
  (assoc a-fn :active-code-size (code-field (code-by-loco language-rules (string/split-lines (:body a-fn))))))

(defn- find-fn-enclosing
  [line-number language-rules fns]
  ;; The innermost function, the one that starts last, encloses the line.
  (some->> fns
           (filter (fn [{:keys [start-line end-line]}] (<= start-line line-number end-line)))
           seq
           (apply max-key :start-line)
           (with-active-code-size language-rules)
           with-column-metadata))

(defn- parse
  [file-path input]
  (let [rules (supported-languages/language-rules file-path)
        lines (vec (string/split-lines input))
        code (some-> rules (supported-languages/blank-out input true))
        ->fn (fn [name start-line end-line]
               {:name name :start-line start-line :end-line end-line
                :body (string/join "\n" (subvec lines (dec start-line) end-line))})]
    (letfn [(function-at [header]
              ;; The name of the function that the block header declares and where the declaration starts.
              (let [keywords #{"if" "for" "foreach" "while" "switch" "catch" "match" "return" "else" "elseif"
                               "do" "try" "using" "lock" "fixed" "synchronized" "when" "unless" "until"
                               "function" "func" "fn" "sub" "new" "sizeof" "typeof" "with"}
                    found (fn [re] (let [m (re-matcher re header)]
                                     ;; Returns the first capture group together with the start of
                                     ;; the whole match. The line adjustment in block-for therefore
                                     ;; counts from where the matched text begins.
                                     (when (.find m) [(.group m 1) (.start m)])))]
                ;; The explicit patterns are tried in order and the first match wins. "const adder
                ;; = function(a, b)" fails the first pattern, because no name follows "function",
                ;; and matches the second with the name "adder".
                (or (some found [#"\bfunction\s*\*?\s*&?\s*(\w+)"                  ; JS, TS, PHP
                                 #"(\w+)\s*[=:]\s*(?:async\s+)?function\b"          ; const adder = function(a, b)
                                 #"(\w+)\s*=\s*(?:async\s+)?(?:\([^()]*\)|\w+)\s*=>" ; const adder = (a, b) =>
                                 #"\bfn\s+(\w+)"                                   ; Rust
                                 #"\bfunc\s*(?:\([^()]*\)\s*)?(\w+)\s*\("          ; Go, with or without receiver
                                 #"\bsub\s+(\w+)"])                                ; Perl
                    ;; This is the fallback. It matches a name followed by parentheses, with at
                    ;; most one level of nesting inside them, and then only characters other than
                    ;; "(", ")", "=" and ";" up to the brace. "public int add(int a) throws X"
                    ;; gives "add".
                    (when-let [[name offset :as f] (found #"(\w+)\s*\((?:[^()]|\([^()]*\))*\)[^()=;]*$")]
                      ;; Rejects the name when it is a keyword, as in "if (x)", or when the word
                      ;; right before it is one, as in "new Foo(a)" or "return bar(x)".
                      (when-not (or (keywords name) (keywords (second (re-find #"(\w+)\s*$" (subs header 0 offset)))))
                        f)))))
            ;; The header runs from the first non-whitespace character after the last "{", "}" or
            ;; ";" up to the brace. It is nil when nothing stands in between.
            (block-for [[start start-line] end stack]
              (let [header (when start (subs code start end))]
                ;; Counting the newlines before the match moves the start line past earlier header
                ;; lines. "@Override\npublic void run()" starts on the line of "run". A function's
                ;; name is prefixed by the scopes on the stack, outermost first, so "class Foo {
                ;; void bar() {" gives "Foo.bar".
                (if-let [[name offset] (some-> header function-at)]
                  {:function (string/join "." (concat (keep :scope (reverse stack)) [name]))
                   :start-line (+ start-line (count (re-seq #"\n" (subs header 0 offset))))}
                  {:scope (some->> header
                                   ;; Only type-like blocks push a scope name. Other blocks,
                                   ;; function bodies included, add nothing to nested names. For
                                   ;; Rust, "impl Display for Point" and "impl Point" both give
                                   ;; "Point".
                                   (re-find #"\b(?:class|struct|interface|trait|object|enum|impl(?:<[^>]*>)?(?:\s+[\w:]+(?:<[^>]*>)?\s+for)?)\s+(\w+)")
                                   second)})))
            ;; The scan steps through the characters with one stack frame per open brace. Each "}"
            ;; that closes a function frame records that function, ending on the current line.
            (brace-functions []
              (loop [i 0 line 1 header nil stack () found []]
                (if (= i (count code))
                  ;; Inner functions close before outer ones, so the result is re-sorted by start
                  ;; line.
                  (sort-by :start-line found)
                  (let [c (.charAt ^String code i)]
                    (case c
                      \newline (recur (inc i) (inc line) header stack found)
                      \{ (recur (inc i) line nil (conj stack (block-for header i stack)) found)
                      \} (let [{:keys [function start-line]} (peek stack)]
                           ;; A "}" with an empty stack is ignored, which leaves an unbalanced file
                           ;; scannable.
                           (recur (inc i) line nil (if (seq stack) (pop stack) stack)
                                  (cond-> found function (conj (->fn function start-line line)))))
                      \; (recur (inc i) line nil stack found)
                      ;; Only the first non-whitespace character after a reset is recorded, as
                      ;; [offset line].
                      (recur (inc i) line (if (or header (Character/isWhitespace c)) header [i line]) stack found))))))
            (indented-functions []
              (let [code-lines (vec (string/split-lines code))
                    n (count code-lines)
                    blank? #(string/blank? (code-lines %))
                    indent #(count (re-find #"^[ \t]*" (code-lines %)))
                    end-of (fn [i]
                             (let [next-outer (or (first (filter #(and (not (blank? %)) (<= (indent %) (indent i)))
                                                                 (range (inc i) n)))
                                                  n)]
                               (inc (or (last (remove blank? (range (inc i) next-outer))) i))))
                    blocks (keep (fn [i]
                                   ;; Records both def and class blocks. Only defs become
                                   ;; functions, and classes serve only for qualifying names.
                                   (when-let [[_ kind name] (re-find #"^[ \t]*(?:async\s+)?(def|class)\s+(\w+)" (code-lines i))]
                                     {:kind kind :name name :start i :end (end-of i) :indent (indent i)}))
                                 (range n))]
                (for [{:keys [kind name start end indent]} blocks
                      :when (= "def" kind)
                      :let [classes (filter #(and (= "class" (:kind %)) (< (:start %) start) (<= end (:end %)) (< (:indent %) indent))
                                            blocks)]]
                  ;; The enclosing classes are those that start earlier, end no earlier and are
                  ;; indented less. They are joined outer-first in line order, so "class A:" with
                  ;; "def m" gives "A.m". An enclosing def adds nothing to the name.
                  (->fn (string/join "." (concat (map :name classes) [name])) (inc start) end))))]
      (case (:blocks rules)
        :braces (brace-functions)
        :indentation (indented-functions)
        []))))

(defn all
  "Returns all functions with column metadata.
  Needed for data science applications.
  Used from the CLI in the internal build, see ns ixravan.cli.dev."
  [file-path input]
  (let [language-rules (supported-languages/language-rules file-path)]
    (mapv (comp with-column-metadata (partial with-active-code-size language-rules))
          (parse file-path input))))

(defn line-number->enclosing-function
  "Given a line number, return the function which encloses that line.
   
   This functionality is typically needed as code smells span a certain range of lines. A client 
   simply passes the start line for the code smell, and we return the code + metadata intended 
   for other services (e.g. refactoring)."
  [file-path input line-number]
  ;; Each call parses the whole input again. Use line-numbers->enclosing-functions for several
  ;; lines.
  (find-fn-enclosing line-number (supported-languages/language-rules file-path) (parse file-path input)))

(defn line-numbers->enclosing-functions
  "A more efficient version in case we want to extract all relevant functions at once: same 
   behaivior as line-number->enclosing-function but for a seq of given line-numbers.
   Removes nils and only reports distinct functions."
  [file-path input line-numbers]
  (let [language-rules (supported-languages/language-rules file-path)
        fns (parse file-path input)]
    (->> line-numbers
         ;; keep drops lines outside every function. distinct merges the identical maps that come
         ;; from several lines in one function.
         (keep #(find-fn-enclosing % language-rules fns))
         distinct)))
