;; The code-health review of one file. code-health-review compares two samples of a file's
;; code-health details and joins the delta-describer multimethods: each category that is a smell in
;; either sample is described by its describer, as introduced, fixed, degraded or improved.
;; review-content measures one file's content: the functions that the extractor finds, their
;; complexity, nesting and arguments, the findings of the report functions and the score.
(ns hotspots-x-ray.recommendations.code-health.scoring
  (:require [clojure.set :as set]
            [clojure.string :as string]
            [hotspots-x-ray.recommendations.code-health.code-health-thresholds :as thresholds]
            [hotspots-x-ray.recommendations.code-health.delta-describers.api :as api]
            [hotspots-x-ray.recommendations.code-health.delta-describers.brain-method]
            [hotspots-x-ray.recommendations.code-health.delta-describers.bumpy-road]
            [hotspots-x-ray.recommendations.code-health.delta-describers.code-duplication]
            [hotspots-x-ray.recommendations.code-health.delta-describers.complex-conditional]
            [hotspots-x-ray.recommendations.code-health.delta-describers.complex-method]
            [hotspots-x-ray.recommendations.code-health.delta-describers.ctor-over-injection]
            [hotspots-x-ray.recommendations.code-health.delta-describers.declarations-in-single-file]
            [hotspots-x-ray.recommendations.code-health.delta-describers.deep-global-nested-complexity]
            [hotspots-x-ray.recommendations.code-health.delta-describers.deep-nested-complexity]
            [hotspots-x-ray.recommendations.code-health.delta-describers.duplicated-assertion-blocks]
            [hotspots-x-ray.recommendations.code-health.delta-describers.excess-function-arguments]
            [hotspots-x-ray.recommendations.code-health.delta-describers.functions-in-single-module]
            [hotspots-x-ray.recommendations.code-health.delta-describers.global-conditionals]
            [hotspots-x-ray.recommendations.code-health.delta-describers.large-assertion-blocks]
            [hotspots-x-ray.recommendations.code-health.delta-describers.large-method]
            [hotspots-x-ray.recommendations.code-health.delta-describers.loc-in-single-file]
            [hotspots-x-ray.recommendations.code-health.delta-describers.low-cohesion]
            [hotspots-x-ray.recommendations.code-health.delta-describers.missing-arguments-abstractions]
            [hotspots-x-ray.recommendations.code-health.delta-describers.overall-code-complexity]
            [hotspots-x-ray.recommendations.code-health.delta-describers.overall-function-size]
            [hotspots-x-ray.recommendations.code-health.delta-describers.primitive-obsession]
            [hotspots-x-ray.recommendations.code-health.delta-describers.string-heavy-function-arguments]
            [hotspots-x-ray.recommendations.code-health.descriptions.brain-method :as brain-method]
            [hotspots-x-ray.recommendations.code-health.descriptions.bumpy-roads :as bumpy-roads]
            [hotspots-x-ray.recommendations.code-health.descriptions.class-size-issues :as class-size-issues]
            [hotspots-x-ray.recommendations.code-health.descriptions.code-duplication :as code-duplication]
            [hotspots-x-ray.recommendations.code-health.descriptions.cohesion-report :as cohesion-report]
            [hotspots-x-ray.recommendations.code-health.descriptions.complex-conditional :as complex-conditional]
            [hotspots-x-ray.recommendations.code-health.descriptions.complex-methods :as complex-methods]
            [hotspots-x-ray.recommendations.code-health.descriptions.ctor-over-injection :as ctor-over-injection]
            [hotspots-x-ray.recommendations.code-health.descriptions.embedded-content :as embedded-content]
            [hotspots-x-ray.recommendations.code-health.descriptions.function-arguments :as function-arguments]
            [hotspots-x-ray.recommendations.code-health.descriptions.long-functions :as long-functions]
            [hotspots-x-ray.recommendations.code-health.descriptions.nested-logic :as nested-logic]
            [hotspots-x-ray.recommendations.code-health.descriptions.overall-code-complexity :as overall-code-complexity]
            [hotspots-x-ray.recommendations.code-health.descriptions.primitive-obsession :as primitive-obsession]
            [hotspots-x-ray.recommendations.code-health.descriptions.string-heavy-functions :as string-heavy-functions]
            [hotspots-x-ray.recommendations.code-health.language-specific.c-config :as c-config]
            [hotspots-x-ray.recommendations.code-health.language-specific.clojure-config :as clojure-config]
            [hotspots-x-ray.recommendations.code-health.language-specific.elixir-config :as elixir-config]
            [hotspots-x-ray.recommendations.code-health.language-specific.erlang-config :as erlang-config]
            [hotspots-x-ray.recommendations.code-health.language-specific.go-config :as go-config]
            [hotspots-x-ray.recommendations.code-health.language-specific.perl-config :as perl-config]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]
            [hotspots-x-ray.recommendations.code-health.refactoring.function-extractor :as function-extractor]
            [hotspots-x-ray.recommendations.code-health.smells.bumpy-road :as bumpy-road]
            [hotspots-x-ray.recommendations.code-health.specific-scores.function-length-rules :as function-length-rules]
            [hotspots-x-ray.recommendations.code-health.specific-scores.function-rules :as function-rules]
            [hotspots-x-ray.recommendations.code-health.supported-languages :as supported-languages]
            [hotspots-x-ray.recommendations.complexity.special-case.nested-cpp-is-preproc-aware :as nested-cpp]
            [hotspots-x-ray.recommendations.complexity.special-case.nested-python-considers-whitespace :as nested-python]
            [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.test-smells.assertion-groups :as assertion-groups]
            [medley.core :as m]))

;; Reuses the function-level nesting threshold for code outside functions. A missing
;; :max-nested-in-global-scope counts as 0, so the rule is then false.
(defn- deep-global-nesting? [{:keys [nested-complexity-of-interest]} {:keys [nested]}]
  (< nested-complexity-of-interest (or (:max-nested-in-global-scope nested) 0)))

;; Categories missing from this map are function-level. change-type-of leaves them to their
;; describers. The low-cohesion entry returns nil when the details have no :cohesion, so the
;; cohesion report is never consulted without it.
(def ^:private file-level-smells
  "The categories that describe the file as a whole, each with the rule that says the file has it."
  {p/loc-in-single-file rules/file-growing-too-large?
   p/overall-code-complexity rules/many-conditionals?
   p/global-conditionals rules/many-global-conditionals?
   p/deep-global-nested-complexity deep-global-nesting?
   p/low-cohesion #(and (:cohesion %2) (cohesion-report/low-cohesion? %1 %2))
   p/missing-arguments-abstractions rules/missing-fn-arg-abstraction?
   p/functions-in-single-module rules/many-functions-in-large-module?
   p/overall-function-size rules/large-functions-in-general?
   p/primitive-obsession rules/primitive-obsession?
   p/string-heavy-function-arguments rules/string-heavy-arguments?
   p/declarations-in-single-file rules/excess-data-declarations?
   p/ctor-over-injection rules/constructor-over-injection?
   p/code-duplication rules/some-code-clones?
   p/large-assertion-blocks assertion-groups/large-assertion-blocks?
   p/duplicated-assertion-blocks assertion-groups/duplicated-assertion-blocks?})

(defn- change-type-of
  "The change type a category's describer is called with; nil when neither sample has the smell.
   Function-level categories compare their function lists themselves."
  [ths category details-before details-now]
  (if-let [smell? (file-level-smells category)]
    ;; A missing sample counts as not having the smell. A file with no earlier details therefore
    ;; reports each current file-level smell as "introduced". boolean is needed because case
    ;; matches the literal vectors below only for true and false.
    (let [before? (boolean (and details-before (smell? ths details-before)))
          now? (boolean (and details-now (smell? ths details-now)))]
      ;; When neither sample has the smell, the result is nil, and code-health-review skips the
      ;; category.
      (case [before? now?]
        [false true] "introduced"
        [true false] "fixed"
        [true true] "unchanged"
        nil))
    "unchanged"))

;; This is the only place that reads the describer multimethods' change details, description and
;; threshold for a category.
(defn- describe-change [context category change-type]
  (let [changes (remove (comp #{"unchanged"} :change-type)
                        (api/change-details context category change-type))]
    ;; When every detail is "unchanged", this returns nil and the category is dropped. assoc-some
    ;; adds :description and :threshold only when they are non-nil.
    (when (seq changes)
      (m/assoc-some {:category category
                     :change-details (vec changes)}
                    :description (api/change-description context category change-type)
                    :threshold (api/threshold context category)))))

;; The categories are the dispatch values registered on api/change-details when this runs. A
;; category appears only if the namespace defining its method has been loaded, which the requires
;; above do. Sorting gives the findings a fixed order.
(defn code-health-review
  "Compares the code-health details of a file before and now. The review's :findings hold, for
   each category that changed, its change details as the delta describers give them."
  [file-name ths details-before details-now]
  (let [context {:ths ths :old-code details-before :new-code details-now}]
    {:name file-name
     :findings (->> (keys (dissoc (methods api/change-details) :default))
                    sort
                    (keep (fn [category]
                            ;; some->> stops at a nil change type, so describe-change runs only for
                            ;; categories that may have changed.
                            (some->> (change-type-of ths category details-before details-now)
                                     (describe-change context category))))
                    vec)}))

;; Each value takes the default thresholds and returns them adapted to its language.
(def ^:private language->specific-thresholds
  {"C" c-config/->c-specific-thresholds
   "Clojure" clojure-config/->clojure-specific-thresholds
   "Elixir" elixir-config/->elixir-specific-thresholds
   "Erlang" erlang-config/->erlang-specific-thresholds
   "Go" go-config/->go-specific-thresholds
   "Perl" perl-config/->perl-specific-thresholds})

(defn thresholds-for
  "The default thresholds, adapted by the file's language where that language has its own."
  [file-name]
  ;; Languages not in the map fall back to identity and keep the defaults unchanged.
  (let [language-metadata (supported-languages/language-metadata file-name)
        specific (language->specific-thresholds (:language-name language-metadata) identity)]
    ;; :language-metadata is added after the language function runs, so that function cannot
    ;; replace it.
    (assoc (specific thresholds/default-thresholds) :language-metadata language-metadata)))

;; A function's cyclomatic complexity is one plus the matches in its lines. For "if (a && b)" there
;; are 2 matches, so cc is 3. \b keeps words inside identifiers, such as "format", from matching.
(def ^:private decision-points #"\b(?:if|elif|elsif|for|foreach|while|case|catch|except|and|or)\b|&&|\|\|")
;; An argument counts as primitive when any of these words occurs anywhere in its text.
;; "List<String> xs" counts as both primitive and string.
(def ^:private primitive-types #"\b(?:int|long|short|byte|char|float|double|bool|boolean|unsigned|number|string|String|str|i32|i64|u32|u64|f64|usize)\b")
;; "char *s" counts as a string argument. "char c" does not, though it counts as primitive.
(def ^:private string-types #"\b(?:string|String|str)\b|\bchar\s*\*")

(defn- arguments-of
  "The parameters between the parentheses that follow the function's name."
  [{:keys [name body]}]
  ;; Looks up the parameter list after the last dotted segment of the name. It allows "=" or ":",
  ;; async and function before it, and one level of nested parentheses inside it. When nothing
  ;; matches, the function has zero arguments.
  (let [short-name (last (string/split name #"\."))
        [_ params] (re-find (re-pattern (str "\\b" (java.util.regex.Pattern/quote short-name)
                                             "\\s*[=:]?\\s*(?:async\\s+)?(?:function\\s*)?\\(((?:[^()]|\\([^()]*\\))*)\\)"))
                            body)]
    ;; Splits on commas that are not inside angle brackets. "Map<K, V> m, int x" gives "Map<K, V>
    ;; m" and "int x".
    (->> (string/split (or params "") #",(?![^<>]*>)")
         (map string/trim)
         ;; Drops receiver parameters, so a method's count covers only its real arguments.
         (remove #(or (string/blank? %) (#{"self" "cls" "&self" "&mut self" "mut self"} %))))))

(defn- bumps-in
  "A bump is a chunk of nested logic that starts at the function's top level."
  [nesting-shape]
  (->> nesting-shape
       ;; Each depth-1 entry raises the counter and so starts a new group, and deeper entries stay
       ;; in the group of the depth-1 entry before them. The counter is created fresh on each call.
       ;; Depths [1 2 3 1 2 1] give groups with maxima 3, 2 and 1.
       (partition-by (let [n (volatile! 0)] #(if (= 1 (:depth %)) (vswap! n inc) @n)))
       (map #(apply max (map :depth %)))))

;; cc is counted on the function's lines of the file-wide blanked code, not on :body. class-name is
;; the second-to-last name segment, so "Foo.Foo" is a constructor and a one-segment name is not.
;; :nested-complexity goes through str and parse-long, so a number and a numeric string both work,
;; and a missing value becomes 0. Only bumps reaching min-bump-nesting-level-of-interest count, and
;; :nesting is 0 when there are none.
(defn- measure-function
  [ths code {:keys [name start-line end-line active-code-size nesting-shape complex-conditionals] :as f}]
  (let [args (arguments-of f)
        class-name (second (reverse (string/split name #"\.")))
        bumps (filter #(<= (:min-bump-nesting-level-of-interest ths) %) (bumps-in nesting-shape))]
    {:name name :start-line start-line :end-line end-line :loc active-code-size :body (:body f)
     :cc (inc (count (re-seq decision-points (string/join "\n" (subvec code (dec start-line) end-line)))))
     :n-args (count args)
     :n-primitive-args (count (filter #(re-find primitive-types %) args))
     :n-string-args (count (filter #(re-find string-types %) args))
     :ctor? (contains? #{class-name "__init__" "constructor"} (last (string/split name #"\.")))
     :nested-complexity (parse-long (str (:nested-complexity f "0")))
     :bumps (count bumps)
     :nesting (apply max 0 bumps)
     :complex-conditionals (for [{:keys [branches absolute-line-numbers] :as c} complex-conditionals
                                 :when (< (:complex-conditional-max-branches-warning ths) branches)]
                             (cond-> (dissoc c :absolute-line-numbers)
                               (not absolute-line-numbers) (-> (update :start-line + (dec start-line))
                                                               (update :end-line + (dec start-line)))))}))

(defn- with-nesting
  "Adds each function's nesting depth, nesting shape and complex conditionals."
  [file-name content fns]
  ;; Python is measured over the whole content together with the function list. Every other
  ;; language is measured per function body.
  (if (= "Python" (supported-languages/filename->language file-name))
    (nested-python/parse-nested-python-complexity-for file-name content fns)
    ;; merge lets the parser's keys override same-named keys of the function map.
    (map #(merge % (nested-cpp/cstyle-parser file-name (:body %))) fns)))

(defn- median [xs]
  (let [sorted (vec (sort xs)) n (count sorted)]
    (cond (zero? n) 0.0
          ;; An even count averages the two middle values: [1 2 3 4] gives 2.5. An empty list gives
          ;; 0.0.
          (odd? n) (double (sorted (quot n 2)))
          :else (/ (+ (sorted (dec (quot n 2))) (sorted (quot n 2))) 2.0))))

(defn- cohesion-of
  "LCOM4: the number of groups of functions that are joined by a member they share or a call."
  [fns]
  ;; A function's members are the names after "this." "self." "this->" or "self->" in its body.
  (let [members (into {} (map (juxt :name #(set (map second (re-seq #"\b(?:this|self)\s*(?:\.|->)\s*(\w+)" (:body %)))))) fns)
        calls? (fn [a b] (re-find (re-pattern (str "\\b" (java.util.regex.Pattern/quote (last (string/split (:name b) #"\."))) "\\s*\\("))
                                  ;; The caller's own name is removed once before searching. This
                                  ;; keeps a same-named function, such as "Foo.add" and "Bar.add",
                                  ;; from linking to the other through its own header.
                                  (string/replace-first (:body a) (last (string/split (:name a) #"\.")) "")))
        related? (fn [a b] (or (seq (set/intersection (members (:name a)) (members (:name b)))) (calls? a b) (calls? b a)))]
    ;; Each function merges every existing group it relates to into a single new group. Functions
    ;; using this.x, this.x and this.y give 2 groups. No functions give 0.
    (count (reduce (fn [groups f]
                     (let [{linked true others false} (group-by (fn [g] (boolean (some #(related? f %) g))) groups)]
                       (conj others (into [f] (apply concat linked)))))
                   []
                   fns))))

;; Functions with fewer tokens than this are never clones.
(def ^:private min-clone-tokens 40)
;; Two functions are clones when the Jaccard similarity of their 5-token shingle sets is at least
;; this value.
(def ^:private clone-similarity 0.8)

(defn- token-shingles
  "The function's runs of five tokens, with names and literals made alike; nil for a function too
   small to count as a clone."
  [{:keys [body]}]
  ;; Decision keywords and operators stay as they are, identifiers and other keywords become "id",
  ;; numbers and quoted literals become "0", and punctuation stays. Renamed copies therefore still
  ;; match.
  (let [tokens (map #(cond (re-matches decision-points %) %
                           (re-matches #"[A-Za-z_$][\w$]*" %) "id"
                           (re-matches #"[\w\"'].*" %) "0"
                           :else %)
                    ;; Tokens are quoted strings with escapes, runs of word characters, or single
                    ;; non-space characters, so "==" becomes two "=" tokens.
                    (re-seq #"\"(?:\\.|[^\"\\])*\"|'(?:\\.|[^'\\])*'|\w+|\S" body))]
    ;; partition 5 1 drops the incomplete tail, so 40 tokens give at most 36 distinct shingles.
    (when (<= min-clone-tokens (count tokens)) (set (partition 5 1 tokens)))))

(defn- clones-of
  "Copy-paste detection: the functions whose code is similar to another function's in the file."
  [fns]
  (let [shingled (keep #(some->> (token-shingles %) (vector %)) fns)
        similar? (fn [[_ a] [_ b]] (<= clone-similarity (/ (count (set/intersection a b)) (count (set/union a b)))))]
    ;; identical? skips only the function's own entry. Every function that has a similar partner is
    ;; listed once, so two copies of a function give n-clones 2.
    (for [x shingled :when (some #(and (not (identical? x %)) (similar? x %)) shingled)]
      (select-keys (first x) [:name :start-line :end-line]))))

(defn- fn-info [fs value-key]
  (map #(select-keys % [:name :start-line :end-line value-key]) fs))

(defn code-health-details
  "The code-health details of a file's content, as the rules and report functions read them."
  [ths file-name content]
  ;; The function line ranges index into this code vector. A language without rules is measured on
  ;; its raw content.
  (let [rules (supported-languages/language-rules file-name)
        code (vec (string/split-lines (if rules (supported-languages/blank-out rules content true) content)))
        fns (->> (function-extractor/all file-name content)
                 (with-nesting file-name content)
                 (mapv (partial measure-function ths code)))
        in-fn? (set (mapcat #(range (:start-line %) (inc (:end-line %))) fns))
        ccs (map :cc fns)
        most-complex (last (sort-by :cc fns))
        most-args (last (sort-by :n-args fns))
        ctors (filter :ctor? fns)
        widest-ctor (last (sort-by :n-args ctors))
        clones (clones-of fns)]
    ;; main-body-cc counts decision points on lines outside every function, with no +1. The "most"
    ;; picks take the last element after a stable sort, so ties go to the later function, and an
    ;; empty file gives 0 through the defaults of :cc and :n-args.
    (merge
     {:active-code-size (count (remove string/blank? code))
      :cohesion (cohesion-of fns)
      :n-functions (count fns)
      :cc-total (reduce + ccs)
      :cc-mean (if (seq ccs) (double (/ (reduce + ccs) (count ccs))) 0.0)
      :cc-max (:cc most-complex 0)
      :cc-max-name (:name most-complex)
      :main-body-cc (count (re-seq decision-points (string/join "\n" (keep-indexed #(when-not (in-fn? (inc %1)) %2) code))))
      :median-fn-loc (median (map :loc fns))
      :n-clones (count clones)
      :fns-with-duplicated-code clones
      :complex-functions (fn-info (filter #(< (:god-function-cc ths) (:cc %)) fns) :cc)
      :nested {:nested-complexity-of-interest (fn-info (filter #(< (:nested-complexity-of-interest ths) (:nested-complexity %)) fns)
                                                       :nested-complexity)
               :contains-named-nested-functions true
               :max-nested-complexity-depth-name (:name (last (sort-by :nested-complexity fns)))}
      :fn-args {:fns-with-many-args (fn-info (filter #(< (:max-fn-args ths) (:n-args %)) fns) :n-args)
                :ctors-with-many-args (fn-info (filter #(< (:max-ctor-args ths) (:n-args %)) ctors) :n-args)
                :max-arg-name (:name most-args)
                :max-args (:n-args most-args 0)
                :max-ctor-arg-name (:name widest-ctor)
                :max-ctor-args (:n-args widest-ctor 0)
                :mean-args (if (seq fns) (double (/ (reduce + (map :n-args fns)) (count fns))) 0.0)
                :n-args-total (reduce + (map :n-args fns))
                :n-primitive-args (reduce + (map :n-primitive-args fns))
                :n-string-args (reduce + (map :n-string-args fns))}
      :bumps {:bumps-by-severity (->> fns
                                      ;; Only functions with at least two counted bumps are listed.
                                      (filter #(<= 2 (:bumps %)))
                                      ;; The swapped compare sorts descending on [bumps nesting],
                                      ;; so [3 2] comes before [2 4].
                                      (sort-by (juxt :bumps :nesting) #(compare %2 %1))
                                      (map #(select-keys % [:name :start-line :end-line :bumps :nesting])))}
      :complex-conditionals (for [{:keys [complex-conditionals] :as f} fns
                                  :when (seq complex-conditionals)]
                              (assoc (select-keys f [:name :start-line :end-line]) :details complex-conditionals))}
     ;; Keys returned by the long-function rules override any same-named key above. Each function's
     ;; :loc is passed as :lines.
     (function-length-rules/parsed->long-functions ths (map #(assoc % :lines (:loc %)) fns)))))

(defn- findings-of
  [file-name ths details]
  (let [context {:file-name file-name
                 :url-formatter (fn [{:keys [file-name line-number]}] (str file-name ":" line-number))}]
    ;; The report functions are called with the arguments each one takes. Some also get the
    ;; context, whose url-formatter gives "file:line".
    (->> [(brain-method/report-brain-method context ths details)
          (complex-methods/report-complex-method context ths details)
          (long-functions/find-long-function context ths details)
          (long-functions/report-large-functions-in-general ths details)
          (nested-logic/report-nested-logic context ths details)
          (bumpy-roads/report-bumpy-roads context ths details)
          (complex-conditional/report-complex-conditionals context ths details)
          (function-arguments/report-excess-function-arguments context ths details)
          (ctor-over-injection/report-constructor-over-injection ths details)
          (primitive-obsession/report-primitive-obsession ths details)
          (string-heavy-functions/report-string-heavy-functions ths details)
          (code-duplication/report-duplication context ths details)
          (embedded-content/report-large-emdedded-code-block context ths details)
          (overall-code-complexity/interpret-complexity ths details)
          (cohesion-report/report file-name ths details)
          (class-size-issues/report-class-design-issues file-name ths details)]
         ;; nil means a report has nothing to say.
         (remove nil?)
         ;; Only warning and problem findings are kept for the review and the penalty count.
         (remove (comp #{"good"} :indication))
         vec)))

(defn- penalties-of
  "The penalty points of each category: a point for each category that the findings name, unless
   the category has a penalty function of its own."
  [ths details findings]
  ;; The points function is called only when its smell holds. Otherwise the category gets 0, which
  ;; review-content then drops.
  (let [counted (fn [smell? points] (if (smell? ths details) (points ths details) 0))]
    (merge
     ;; Each named category first gets 1 point. The explicit entries below replace that point for
     ;; the five function-level categories. Findings without a :category add nothing.
     (into {} (map (fn [{:keys [category]}] [category 1])) (filter :category findings))
     {p/brain-method (function-rules/penalties-for-brain-methods ths details)
      p/complex-method (counted function-rules/complex-function-exists? function-rules/penalties-for-complex-function)
      p/large-method (function-rules/penalties-for-long-functions ths details)
      p/complex-conditional (counted function-rules/complex-conditional-exists? function-rules/penalties-for-complex-conditional)
      p/large-emdedded-code-block (counted function-length-rules/large-emdedded-block? function-length-rules/penalties-for-embedded-blocks)})))

(defn review-content
  "Reviews one file's content. The score falls from 10.0, no penalty, with exponential decay
   toward 1.0 as the weighted penalties grow."
  [file-name content]
  ;; Thresholds, details, findings and penalties are derived in this order, each from the one
  ;; before. The score is 1 + 9·e^(−0.1·weighted). A weighted sum of 0 gives 10.0, 5 gives about
  ;; 6.46 and 10 gives about 4.31, and the score never reaches 1.0.
  (let [ths (thresholds-for file-name)
        details (code-health-details ths file-name content)
        findings (findings-of file-name ths details)
        penalties (into {} (keep (fn [[category points]] (when (pos? points) [category (double points)])))
                        ;; Categories with zero or negative points are dropped, so :penalties lists
                        ;; only real penalties, as doubles. The weighted sum multiplies each one by
                        ;; its category weight, or by 1.0 when there is none.
                        (penalties-of ths details findings))
        weighted (reduce + (map (fn [[category points]] (* points ((:penalty-weight-fn ths) category 1.0))) penalties))
        score (+ 1.0 (* 9.0 (Math/exp (* -0.1 weighted))))]
    {:name file-name
     :score score
     :review findings
     :raw-score {:high-resolution-score score :details details :penalties penalties}}))
