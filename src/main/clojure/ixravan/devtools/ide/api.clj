;; Produces an editor-oriented JSON review of one file's source. It scores the content through the
;; score namespace, then reshapes the legacy review list into file-level, function-level and
;; expression-level smells, each with a line/column range. Function-level smells are grouped per
;; function by title and start line, and each smell's range is narrowed to where the function name
;; appears, falling back to the whole function. Complex conditionals become expression-level smells
;; ranged from the first to the last non-blank character of their lines. The raw score travels back
;; as Base64 text, and gen-class exposes a static review(String, String) for Java callers.
(ns ixravan.devtools.ide.api
  "This will be our internal backing to the API we publish as a jar to the jetbrains team"
  (:require [clojure.data.json :as json]
            [clojure.string :as string]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]
            [ixravan.devtools.score :as score])
  (:import (java.nio.charset StandardCharsets)
           (java.util Base64))
  (:gen-class
   :methods [^:static [review [String String] String]]))

(defn- encode [to-encode]
  ;; pr-str prints strings quoted and keywords with colons, so decoding the Base64 gives back the
  ;; printed Clojure form of the raw score.
  (.encodeToString (Base64/getEncoder) (.getBytes (pr-str to-encode) StandardCharsets/UTF_8)))

(defn- category
  "Move category field into function data structure"
  [review]
  ;; Flattens each {:category :functions} entry into its functions, each tagged with that category;
  ;; entries without functions contribute nothing.
  (mapcat (fn [{:keys [category functions]}]
            (map #(assoc % :category category) functions))
          review))

(defn- remove-class-from-title [title]
  ;; Keeps the text after the last dot, e.g. "Parser.parse" becomes "parse"; a title without dots
  ;; stays as is.
  (last (string/split title #"\.")))

(defn- remove-line-number-from-title [title]
  ;; Strips a trailing colon and digits, e.g. "Parser.parse:42" becomes "Parser.parse".
  (string/replace title #":\d+$" ""))

(defn- non-whitespace-indices [s]
  ;; Returns the first non-blank column and the length after trimming trailing whitespace, e.g. "
  ;; foo  " gives [2 5]; nil for a blank line.
  (when-let [start (some-> (re-find #"\S" s) (#(string/index-of s %)))]
    [start (count (string/trimr s))]))

(defn- function-name-indices [function-name start-line file-content-lines]
  ;; The name is regex-quoted so symbols such as $ match literally, and the word boundaries keep
  ;; "get" from matching inside "getAll".
  (let [name-pattern (re-pattern (str "\\b" (java.util.regex.Pattern/quote function-name) "\\b"))]
    ;; Scans from start-line to the end of the file and returns [line start end] with 0-based
    ;; columns for the first line containing the name; nil when none does.
    (some (fn [line]
            (let [m (re-matcher name-pattern (nth file-content-lines (dec line)))]
              (when (.find m) [line (.start m) (.end m)])))
          (range start-line (inc (count file-content-lines))))))

(defn- not-complex-conditional
  "Remove the entire function entry from review if it is a complex conditional, it is expected that there should be an empty list after removing complex conditional code smell and hence can be removed entirely"
  [review]
  ;; Complex-conditional entries are dropped here because ->review-v2 turns them into
  ;; expression-level smells instead.
  (remove #(= p/complex-conditional (:category %)) review))

(defn- complex-conditional [review]
  (filter #(= p/complex-conditional (:category %)) review))

(defn- complex-conditional-range
  "Puts the squiggly line on the complex conditional itself, from the
  first non-ws char to the last non-ws char."
  [file-content-lines {:keys [start-line end-line]}]
  {:start-line start-line
   :start-column (first (non-whitespace-indices (nth file-content-lines (dec start-line))))
   :end-line end-line
   :end-column (second (non-whitespace-indices (nth file-content-lines (dec end-line))))})

(defn ->squiggly-range
  "Finds the squggily range for a function level code smell - this is from the start of the IDENTIFIER part of a function,
  until the argument list begins, i.e where to draw the warnings:
  function foo (a, b c)
           ^^^

  Due to time constraints, we will implement this in a naive way, taking in the full file contents each time.
  TODO: make a better algorithm, preferably higher up in the call stack
  "
  [file-content-lines code-smell function-range]
  ;; The smell title is reduced to the bare function name before searching from the smell's own
  ;; start line; if no line contains the name, the whole function range is used.
  (if-let [[line start end] (function-name-indices (-> code-smell :title remove-line-number-from-title remove-class-from-title)
                                                   (:start-line code-smell)
                                                   file-content-lines)]
    {:start-line line :start-column start :end-line line :end-column end}
    function-range))

(defn- code-smell [file-content code-smells function-range]
  (let [lines (string/split-lines file-content)]
    (mapv (fn [{:keys [category details] :as smell}]
            {:category category
             :range (->squiggly-range lines smell function-range)
             :details (str details)})
          code-smells)))

(defn- review-function
  "`:function` is a list, however they all are the same function in the code but pointing out different code smells.
 Therefore, we can assume that first element will contain correct line numbers and title for all subsequent elements in list."
  [file-content [_ function]]
  ;; The range starts at the first non-blank column of the start line, or 0 when that line is
  ;; blank, and ends at the full length of the end line.
  (let [{:keys [title start-line end-line]} (first function)
        lines (string/split-lines file-content)
        function-range {:start-line start-line
                        :start-column (or (first (non-whitespace-indices (nth lines (dec start-line)))) 0)
                        :end-line end-line
                        :end-column (count (nth lines (dec end-line)))}]
    {:function title
     :range function-range
     :code-smells (code-smell file-content function function-range)}))

(defn- composite-key
  "Combine function title and start line number to guarantee unique key for each function definition.
  This works even if code contains overlapping function definitions.
  We still keep class name to make sure that we don't get confused if multiple classes in same file."
  [review-function]
  (str (:title review-function) ":" (:start-line review-function)))

(defn- group-by-function [legacy-review file-content]
  ;; Drops complex conditionals, flattens to per-function smells, groups by title and start line,
  ;; orders groups by the first smell's start line, then builds one entry per function.
  (->> (category (not-complex-conditional legacy-review))
       (group-by composite-key)
       (sort-by (comp :start-line first val))
       (mapv (partial review-function file-content))))

(defn- file-level-code-smells [review]
  (->> review
       (remove (comp seq :functions))
       (mapv (fn [{:keys [category title where]}]
               {:category (or category title)
                :range {:start-line 1 :start-column 0 :end-line 1 :end-column 0}
                :details (str where)}))))

(defn- ->review-v2 [{:keys [review raw-score score] :as _legacy-review} file-content]
  (let [lines (string/split-lines file-content)]
    {:score score
     :file-level-code-smells (file-level-code-smells review)
     :function-level-code-smells (group-by-function review file-content)
     :expression-level-code-smells (mapv (fn [{:keys [category details] :as smell}]
                                           {:category category
                                            :range (complex-conditional-range lines smell)
                                            :details (str details)})
                                         ;; Only complex-conditional entries, flattened per
                                         ;; function, each carrying its own start-line and end-line
                                         ;; for the range.
                                         (category (complex-conditional review)))
     :raw-score (encode raw-score)}))

(defn review
  "IDE specific review 
   * Always returns a json structure
   * Supplies the IDE with the raw-score for use in delta calls
   * IDE specific data format"
  [{:keys [file-content] :as opts}]
  (json/write-str
   ;; Content that is blank or has a line over the length limit gets nil score and empty lists, so
   ;; the result is always JSON.
   (if (score/valid-content? {:content file-content})
     ;; The path is passed as the file name, so the scorer picks the language from its extension.
     (->review-v2 (score/with-content opts {:file-name (:path opts) :content file-content}) file-content)
     {:score nil :file-level-code-smells [] :function-level-code-smells [] :expression-level-code-smells []})))

(defn -review
  "Entrypoint for java integrations"
  [path file-content]
  ;; Java callers pass path and content and receive the JSON string.
  (review {:path path :file-content file-content}))
